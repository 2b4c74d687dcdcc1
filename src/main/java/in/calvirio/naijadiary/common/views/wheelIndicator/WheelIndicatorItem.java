package in.calvirio.naijadiary.common.views.wheelIndicator;

public class WheelIndicatorItem {
    private float weight;

    private int color;

    public WheelIndicatorItem() {
        this.weight = 0;
    }

    /**
     * @param weight The weight of this item
     * @param color  The color of this item
     * @throws IllegalArgumentException If weight is negative
     */
    public WheelIndicatorItem(float weight, int color) {
        if (weight < 0) {
            throw new IllegalArgumentException("weight value should be positive");
        }
        this.weight = weight;
        this.color = color;
    }

    /**
     * @param weight Set the weight value of this item.
     * @throws IllegalArgumentException If weight is negative
     */
    public void setWeight(float weight) {
        if (weight < 0) {
            throw new IllegalArgumentException("weight value should be positive");
        }
        this.weight = weight;
    }

    public float getWeight() {
        return weight;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
