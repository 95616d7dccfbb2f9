// Stand-in for androidx.paging.rxjava2.PagingRx (paging-rxjava2, not served): the Java-style entry point, as an object so that
// Kotlin can call PagingRx.getFlowable(pager) too.
package androidx.paging.rxjava2

import androidx.paging.Pager
import androidx.paging.PagingData
import io.reactivex.Flowable

object PagingRx {
    @JvmStatic
    fun <Key : Any, Value : Any> getFlowable(pager: Pager<Key, Value>): Flowable<PagingData<Value>> = pager.flowable
}
