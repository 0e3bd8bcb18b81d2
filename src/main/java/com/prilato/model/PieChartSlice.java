package com.prilato.model;

/**
 * One slice of a pie chart: how many it counts and its ARGB colour.
 */
public class PieChartSlice
{
    private int count, color;

    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }

    public int getColor() { return color; }
    public void setColor(int color) { this.color = color; }
}
