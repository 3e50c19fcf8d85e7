package com.ellaria.framework.app.mvvm.request;

/**
 * 数据请求基类
 */
public class BaseRequest {
}
