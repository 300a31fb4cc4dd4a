/*
 * Sealed, so a when over Resource needs to cover only Success and Loading.
 */
package resource

/**
 * A screen's data with its state: Loading while it is being built, Success once it is complete.
 */
sealed class Resource<T>(val data: T) {
    class Success<T>(data: T) : Resource<T>(data)

    class Loading<T>(data: T) : Resource<T>(data)
}
