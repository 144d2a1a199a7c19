/*
 * Pairs a state id and ViewModel with int-keyed objects; putIfAbsent never overwrites a present
 * key and returns the holder for chaining.
 */
package app.state

import android.util.SparseArray
import androidx.lifecycle.ViewModel

class ViewStateHolder(val stateId:Int,val stateViewModel:ViewModel) {

  val objects = SparseArray<Any>()
  fun putIfAbsent(key:Int,value:Any):ViewStateHolder {
    if (objects.get(key) == null)
      objects.put(key,value)
    return this
  }
}
