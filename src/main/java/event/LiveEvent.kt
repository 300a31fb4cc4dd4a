package event

import androidx.lifecycle.MutableLiveData

/**
 * LiveData that carries app-wide events (see OneUIApp.intEvents and voidEvents).
 */
class LiveEvent<T> : MutableLiveData<T>()
