// Stand-in for Play Billing's QueryPurchasesParams builder under the name MultiTypeHandler uses.
package queryparams;

public class QueryParamsBuilder {
    public String productType;

    public QueryParamsBuilder(int kind) {
    }

    public QueryParamsBuilder build() {
        return this;
    }
}
