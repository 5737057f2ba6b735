/*
 * Base for plugin facades, each of which builds its implementation from a class name and the init
 * response.
 */
package cn.veltefen.sdk.plugin;

import cn.veltefen.sdk.entity.response.InitResponse;

public abstract class VeltefenBase {
    /**
     * 初始化（内部使用）
     */
    abstract boolean init(InitResponse response, String pluginImpl);

}
