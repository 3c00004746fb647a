package com.yq008.ERP.dm;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import com.yq008.ERP.R;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import static com.yq008.ERP.dm.Dm.*;

@RunWith(RobolectricTestRunner.class)
public class ProbeTest {
    @Before public void up() throws Exception { server(); }
    @After public void down() throws Exception { stop(); }
    @Test public void probe() throws Exception {
        Activity f = menu("应用", "首页布局");
        tap(f, "APP首页");
        Activity l = next();
        for (int i = 0; i < 30; i++) settle();
        Thread.sleep(2000);
        for (int i = 0; i < 30; i++) settle();
        RecyclerView rv = l.findViewById(R.id.recyclerView);
        System.out.println("PROBE " + text(l) + " count=" + (rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount()) + " h=" + rv.getHeight() + " children=" + rv.getChildCount() + " toast=" + toast());
    }
}
