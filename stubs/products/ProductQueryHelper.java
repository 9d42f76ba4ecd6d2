// Stand-in for Play Billing's QueryProductDetailsParams.Builder under the name AppController uses.
package products;

import java.util.List;

public class ProductQueryHelper {
    public List<?> productList;

    public void setProductList(List<?> productList) {
        this.productList = productList;
    }
}
