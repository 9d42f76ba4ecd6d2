// Stand-in for Play Billing's QueryProductDetailsParams.Product (and its builder) under the name AppController uses.
package catalog;

public class ProductBuilder {
    public String productId;
    public String productType;

    public ProductBuilder build() {
        return this;
    }
}
