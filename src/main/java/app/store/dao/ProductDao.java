/*
 * Defines product storage access where writes are suspend-style calls that take a coroutine
 * Continuation, and reads come either as an observable Flow or as a blocking lookup by id.
 */
package app.store.dao;

import kotlin.Unit;

import app.store.entity.ProductEntity;

import kotlinx.coroutines.flow.Flow;

import java.util.List;

public interface ProductDao {
    Object insertProducts(List<ProductEntity> products, kotlin.coroutines.Continuation<? super Unit> continuation);

    Flow<List<ProductEntity>> getAllProducts();

    ProductEntity getProductById(String productId);

    Object updatePurchase(String id, long purchaseTime, int purchaseState, kotlin.coroutines.Continuation<? super Unit> continuation);
}
