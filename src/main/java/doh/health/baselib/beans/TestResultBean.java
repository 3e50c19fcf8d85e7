/*
 * Holds a list of test history entries together with an I18nDictBean.
 */
package doh.health.baselib.beans;

import androidx.annotation.Keep;

import java.util.List;

/***
 * 新冠核酸检测-检测结果查询  接口返回
 */
@Keep
public class TestResultBean {

    public I18nDictBean i18nDict;

    public List<TestHistoryResultBean> testResults;
}
