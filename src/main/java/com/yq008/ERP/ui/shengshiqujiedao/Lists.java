/*
 * Null-safe emptiness check that works for any Collection, not only lists.
 */
package com.yq008.ERP.ui.shengshiqujiedao;

import java.util.Collection;

/**
 * List checks.
 */
public class Lists {

    /** True when the list is neither null nor empty. */
    public static boolean notEmpty(Collection<?> list) {
        return list != null && !list.isEmpty();
    }
}
