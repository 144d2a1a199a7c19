package registry;

import androidx.annotation.NonNull;

// 注册中心接口
public interface ComponentRegistry {

    // 注册服务
    <T> void register(@NonNull Class<T> clazz, @NonNull T impl);
}
