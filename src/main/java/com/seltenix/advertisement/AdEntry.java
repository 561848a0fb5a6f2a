/*
 * Stores one ad source's name, weight, weight share (value), show count and an ordering score
 * (comparValue), and sorts entries by that score in ascending order. Callers should run setValue
 * with the total weight before setComparValue, because the score subtracts the current value. The
 * score equals the show count over the given total minus the weight share, so a source shown less
 * than its weight share has a lower score and sorts earlier.
 */
package com.seltenix.advertisement;

public class AdEntry implements Comparable {
    private String name;
    private int    weight;
    private boolean useWeight;
    private double value;
    private double comparValue;
    private int showCount;

    @Override
    public int compareTo(Object object) {
        return compareByComparValue((AdEntry) object);
    }

    /**
     * With no weight given, the weight is 0 and useWeight is true, which is the same state
     * resetWeight sets.
     */
    public AdEntry(String name) {
        this(name, 0, true);
    }

    /**
     * An explicit weight sets useWeight to false, the same as setWeight does.
     */
    public AdEntry(String name, int weight) {
        this(name, weight, false);
    }

    public AdEntry(String name, int weight, boolean useWeight) {
        this.name = name;
        this.weight = weight;
        this.useWeight = useWeight;
        this.value = 0;
        this.comparValue = 0;
        this.showCount = 0;
    }

    public double getComparValue(){
        return this.comparValue;
    }
    /**
     * Example: showCount 2, totalValue 10 and value 0.3 give 2/10 - 0.3 = -0.1. A total of 0 or
     * less gives -value, so the result never comes from a division by zero.
     */
    public void setComparValue(double totalValue){
        if(totalValue>0)
            this.comparValue = showCount/totalValue;
        else
            this.comparValue = 0;

        this.comparValue -= this.value;
    }

    public int getShowCount(){
        return this.showCount;
    }

    public void incrementShowCount(){
        this.showCount++;
    }

    public String getName() {
        return this.name;
    }

    public int getWeight() {
        return this.weight;
    }

    public void setWeight(int value) {
        this.weight = value;
        this.useWeight = false;
    }

    public void resetWeight(){
        this.weight = 0;
        this.useWeight = true;
    }

    public boolean isUseWeight(){
        return this.useWeight;
    }


    public double getValue() {
        return this.value;
    }

    /**
     * Divides the int weight by a double, so the result is fractional. For example, weight 3 over
     * total 10 gives 0.3. A total of 0 or less gives 0.
     */
    public void setValue(double totalWeight) {
        if(totalWeight <= 0) this.value = 0;
        else this.value = this.weight/totalWeight;
    }

    @Override
    public String toString(){
        return this.getName() + ": value为: "+ this.getValue() + "comparValue为:" + this.getComparValue() + "showCount为:" +this.getShowCount() + "测试LKC";
    }

    /**
     * Returns -1 when the other entry scores higher, so sorting puts the lowest comparValue first.
     */
    public int compareByComparValue(AdEntry adEntry){
        return adEntry.getComparValue()>this.getComparValue()?-1:(adEntry.getComparValue()==this.getComparValue()?0:1);
    }
}
