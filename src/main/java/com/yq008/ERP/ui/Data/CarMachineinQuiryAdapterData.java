/*
 * Holds one machine parameter string per row. compareTo returns 0 for every pair, so a stable sort
 * leaves a list of these in its insertion order.
 */
package com.yq008.ERP.ui.Data;

public class CarMachineinQuiryAdapterData implements Comparable<CarMachineinQuiryAdapterData> {
    private String machine_param;

    public String getMachine_param() {
        return machine_param;
    }

    public void setMachine_param(String machine_param) {
        this.machine_param = machine_param;
    }

    // 初始化
    public CarMachineinQuiryAdapterData(String machine_param) {
        this.machine_param = machine_param;
    }

    @Override
    public int compareTo(CarMachineinQuiryAdapterData carMachineinQuiryData) {
        return 0;
    }
}
