/*
 * Fixed values read by MyPieChartView: the value and name drawn in the ring's middle when the
 * slice is selected, the percent that sizes its arc at 3.6 degrees per point, and its colour.
 */
package com.altevia.kkcredit.view.piechartview;

/**
 * One slice of MyPieChartView.
 */
public class PieModuleData {

    /**
     * Text shown for the slice when it is selected, e.g. the number of accounts.
     */
    private String pieModuleValue;
    private String pieModuleName;

    /**
     * Share of the whole chart, 0 to 100; sets the slice's angle.
     */
    private int pieModulePercent;
    /**
     * Colour int passed straight to Paint.setColor, not a resource id.
     */
    private int pieModuleColor;

    public PieModuleData(String pieModuleValue, String pieModuleName, int pieModulePercent, int pieModuleColor) {
        this.pieModuleValue = pieModuleValue;
        this.pieModuleName = pieModuleName;
        this.pieModulePercent = pieModulePercent;
        this.pieModuleColor = pieModuleColor;
    }

    public String getPieModuleValue() {
        return pieModuleValue;
    }

    public String getPieModuleName() {
        return pieModuleName;
    }

    public int getPieModulePercent() {
        return pieModulePercent;
    }

    public int getPieModuleColor() {
        return pieModuleColor;
    }
}
