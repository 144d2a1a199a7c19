/*
 * Lazily builds each of three Retrofit services once and caches it in a volatile field, using
 * double-checked locking on the object so concurrent first calls create only one instance of each.
 */
package services

import android.content.Context
import com.solvilix.base.http.SBClient
import com.solvilix.biz.conch.api.SkillApiService
import com.solvilix.biz.conch.api.TaskApiService
import com.solvilix.biz.conch.api.UserApiService

/**
 * Hands out the conch module's Retrofit services, created once on the app's V3 client.
 */
object ApiServiceHolder {

    @Volatile
    private var taskService: TaskApiService? = null

    @Volatile
    private var userService: UserApiService? = null

    @Volatile
    private var skillService: SkillApiService? = null

    /**
     * The first check skips the lock once the field is set; the second, inside the lock, stops a
     * thread that waited on the lock from creating a second service.
     */
    @JvmStatic
    fun taskApiService(context: Context): TaskApiService =
        taskService ?: synchronized(this) {
            taskService ?: create(context, TaskApiService::class.java).also { taskService = it }
        }

    @JvmStatic
    fun userApiService(context: Context): UserApiService =
        userService ?: synchronized(this) {
            userService ?: create(context, UserApiService::class.java).also { userService = it }
        }

    @JvmStatic
    fun skillApiService(context: Context): SkillApiService =
        skillService ?: synchronized(this) {
            skillService ?: create(context, SkillApiService::class.java).also { skillService = it }
        }

    /**
     * Passes the application context rather than the caller's, whichever screen asks first.
     */
    private fun <T> create(context: Context, type: Class<T>): T =
        SBClient.getInstanceV3(context.applicationContext).client.create(type)
}
