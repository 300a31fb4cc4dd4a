/*
 * Holds a product's id, description, price, type and optional raw json, purchase time and integer
 * purchase state. Every field except id is non-final. equals compares all seven fields with
 * null-safe checks, and hashCode mixes them in the same order. Because of that shared order, two
 * instances equal by equals always hash alike.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class ProductModel {
    private final String id;
    private String description;
    private String price;
    private String type;
    private String json;
    private Long purchaseTime;
    private int purchaseState;

    /**
     * json and purchaseTime are the only reference parameters not passed to
     * Intrinsics.checkNotNullParameter, and hashCode allows both to be null.
     */
    public ProductModel(String id, String description, String price, String type, String json, Long purchaseTime, int purchaseState) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(price, "price");
        Intrinsics.checkNotNullParameter(type, "type");
        this.id = id;
        this.description = description;
        this.price = price;
        this.type = type;
        this.json = json;
        this.purchaseTime = purchaseTime;
        this.purchaseState = purchaseState;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getId() {
        return this.id;
    }

    public final String getJson() {
        return this.json;
    }

    public final String getPrice() {
        return this.price;
    }

    public final int getPurchaseState() {
        return this.purchaseState;
    }

    public final Long getPurchaseTime() {
        return this.purchaseTime;
    }

    public final String getType() {
        return this.type;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProductModel)) {
            return false;
        }
        ProductModel productModel = (ProductModel) obj;
        // All string fields are compared by value with Intrinsics.areEqual, which also tolerates
        // the nullable json field.
        if (!Intrinsics.areEqual(this.id, productModel.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, productModel.description)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.price, productModel.price)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type, productModel.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.json, productModel.json)) {
            return false;
        }
        // purchaseTime is a boxed Long, so it is compared with equals rather than ==. Reference
        // comparison could wrongly fail for equal values outside the small cached range.
        if (!Intrinsics.areEqual(this.purchaseTime, productModel.purchaseTime)) {
            return false;
        }
        return this.purchaseState == productModel.purchaseState;
    }

    public int hashCode() {
        // The local hashCode is reused below to hold the json hash, so after this line it no
        // longer means the id hash.
        int hashCode = this.id.hashCode();
        int partialHash = ((((((hashCode * 31) + this.description.hashCode()) * 31) + this.price.hashCode()) * 31) + this.type.hashCode()) * 31;
        String jsonValue = this.json;
        int purchaseTimeHash = 0;
        // A null json contributes 0. The same rule applies to purchaseTime below, so instances
        // with both fields null still hash consistently with equals.
        if (jsonValue == null) {
            hashCode = 0;
        } else {
            hashCode = jsonValue.hashCode();
        }
        int withJsonHash = (partialHash + hashCode) * 31;
        Long purchaseTimeValue = this.purchaseTime;
        if (purchaseTimeValue != null) {
            purchaseTimeHash = purchaseTimeValue.hashCode();
        }
        // Final fold. For example, with a null json and a null purchaseTime, both terms add 0, and
        // the partial sum is multiplied by 31 twice before purchaseState is added.
        return ((withJsonHash + purchaseTimeHash) * 31) + Integer.hashCode(this.purchaseState);
    }

    public String toString() {
        return "ProductModel(id=" + this.id + ", description=" + this.description + ", price=" + this.price + ", type=" + this.type + ", json=" + this.json + ", purchaseTime=" + this.purchaseTime + ", purchaseState=" + this.purchaseState + ')';
    }
}
