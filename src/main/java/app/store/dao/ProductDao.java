package app.store.dao;

import a9.s_2;

import app.store.entity.ProductEntity;

import kotlinx.coroutines.flow.Flow;

import java.util.List;

public interface ProductDao {
    Object insertProducts(List<ProductEntity> products, d9.d_2<? super s_2> continuation);

    Flow<List<ProductEntity>> getAllProducts();

    /**
     * Neither suspending nor a Flow. It runs on the calling thread and returns null when no row
     * matches.
     */
    ProductEntity getProductById(String productId);

    Object updatePurchase(String id, long purchaseTime, int purchaseState, d9.d_2<? super s_2> continuation);
}
