/*
 * Abstract keyed store of T values, whose subclasses implement init and the acquire and save
 * operations by string key.
 */
package com.cyverio.artisan.upload.model;

/**
 * 服务端资源管理接口类
 */
abstract class DataAccessor<T> {

    public abstract void init();

    /**
     * 根据key获取数据
     */
    public abstract T acquire(String key);

    /**
     * 根据key保存数据
     */
    public abstract void save(String key, T value);
}
