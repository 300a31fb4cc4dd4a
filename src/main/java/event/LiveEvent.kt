package event

import androidx.lifecycle.MutableLiveData

/**
 * LiveData that carries app-wide events (see OneUIApp.integerLiveData and locationLiveData).
 */
class LiveEvent<T> : MutableLiveData<T>()
