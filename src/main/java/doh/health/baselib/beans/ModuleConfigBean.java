package doh.health.baselib.beans;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 功能：模块配置信息
 */
@Keep
public class ModuleConfigBean {

    public String module; //模块名称
    public StringLanguage name; //支持多语言的值
    public int status; //模块是否支持 0下架 1上架
    public int sort; //模块排序
    public String minVersion;  //最小的适配版本
    public List<ModuleItemBean> itemList; //模块的子项

    public static class ModuleItemBean {
        public String item; //子项名称

        public StringLanguage name; //支持多语言的值

        /**
         * nameStr and backgroundId sit beside the multilingual name and background. Nothing here
         * keeps them in step.
         */
        public String itemId;

        public StringLanguage background; //背景颜色

        public int backgroundId;

        public String icon; //icon文件的url

        public int status; //模块是否支持 0下架 1上架

        public int sort; //模块排序

        public String nameStr;
    }
}
