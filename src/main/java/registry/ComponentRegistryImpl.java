/*
 * Process-wide registry that maps a class object to one implementation instance, reached through a
 * lazily created single instance.
 */
package registry;

import androidx.annotation.NonNull;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// 注册中心实现
public class ComponentRegistryImpl implements ComponentRegistry {

    private static ComponentRegistryImpl sInstance;
    private final Map<Class<?>, Object> mServices = new ConcurrentHashMap<>();

    private ComponentRegistryImpl() {
    }

    /**
     * The instance is created on the first call, inside a lock on the class, and each later call
     * returns that same instance.
     */
    public static ComponentRegistryImpl getInstance() {
        if (sInstance == null) {
            synchronized (ComponentRegistryImpl.class) {
                if (sInstance == null) {
                    sInstance = new ComponentRegistryImpl();
                }
            }
        }
        return sInstance;
    }

    @Override
    public <T> void register(@NonNull Class<T> clazz, @NonNull T impl) {
        // A null class is ignored; registering the same class again replaces the earlier
        // implementation.
        if (clazz != null) {
            mServices.put(clazz, impl);
        }
    }

    /**
     * 获取服务实现
     */
    public <T> T get(Class<T> clazz) {
        // Returns null for a null class or one that was never registered.
        if (clazz == null) return null;
        return (T) mServices.get(clazz);
    }
}
