package app.store.entity;

/**
 * One row of the products table. json and purchaseTime may be null; purchaseState -1 means not
 * bought.
 */
public final class ProductEntity {
    private final String id;
    private final String description;
    private final String price;
    private final String type;
    private final String json;
    private final Long purchaseTime;
    private final int purchaseState;

    public ProductEntity(String id, String description, String price, String type, String json, Long purchaseTime, int purchaseState) {
        this.id = id;
        this.description = description;
        this.price = price;
        this.type = type;
        this.json = json;
        this.purchaseTime = purchaseTime;
        this.purchaseState = purchaseState;
    }

    public final String getId() {
        return this.id;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getPrice() {
        return this.price;
    }

    public final String getType() {
        return this.type;
    }

    public final String getJson() {
        return this.json;
    }

    public final Long getPurchaseTime() {
        return this.purchaseTime;
    }

    public final int getPurchaseState() {
        return this.purchaseState;
    }
}
