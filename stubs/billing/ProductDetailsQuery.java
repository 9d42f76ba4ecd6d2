// Stand-in for Play Billing's QueryProductDetailsParams under the name AppController builds: the products asked for.
package billing;

import java.util.List;

import products.ProductQueryHelper;

public class ProductDetailsQuery {
    public final List<?> productList;

    public ProductDetailsQuery(ProductQueryHelper builder) {
        productList = builder.productList;
    }
}
