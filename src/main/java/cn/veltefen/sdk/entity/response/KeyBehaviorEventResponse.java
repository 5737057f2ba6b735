package cn.veltefen.sdk.entity.response;

/**
 * 活跃时长上报的响应，无内容
 */
public class KeyBehaviorEventResponse {
}
