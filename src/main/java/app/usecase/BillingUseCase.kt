package app.usecase

import app.model.ProductModel
import app.store.dao.ProductDao
import app.store.entity.ProductEntity
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The donation products kept in the products table, as ProductModel.
 */
class BillingUseCase @Inject constructor(
    private val productDao: ProductDao
) {
    fun observeProducts(): Flow<List<ProductModel>> {
        return productDao.getAllProducts().map { list -> list.map { it.toModel() } }
    }

    /**
     * The same products; callers read their purchaseState.
     */
    fun purchases(): Flow<List<ProductModel>> = observeProducts()

    suspend fun updateProducts(products: List<ProductModel>) {
        productDao.insertProducts(products.map {
            ProductEntity(it.id, it.description, it.price, it.type, it.json, it.purchaseTime, it.purchaseState)
        })
    }

    suspend fun savePurchase(sku: String, purchaseTime: Long, purchaseState: Int) {
        productDao.updatePurchase(sku, purchaseTime, purchaseState)
    }

    /**
     * Blocking read: call it off the main thread.
     */
    suspend fun getProduct(id: String): ProductModel? {
        return productDao.getProductById(id)?.toModel()
    }

    private fun ProductEntity.toModel() =
        ProductModel(id, description, price, type, json, purchaseTime, purchaseState)
}
