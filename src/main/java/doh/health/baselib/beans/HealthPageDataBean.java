/*
 * Gathers page figures into three shapes: a target and value with an amount list, completion
 * counts, and a highest and lowest pair.
 */
package doh.health.baselib.beans;

import java.util.ArrayList;
import java.util.List;

public class HealthPageDataBean {
    public PageDataBean1 walkStep;     //当天计步信息
    public PageDataBean1 sportTime;    //锻炼时间
    public PageDataBean1 calories;     //热量信息
    public PageDataBean2 healthHabits; //健康习惯
    public PageDataBean3 heartRate;    //心率信息
    public PageDataBean1 sleep;        //睡眠时间
    public PageDataBean1 waterIntake;  //饮水信息

    /**
     * Shared by five fields, walkStep, sportTime, calories, sleep and waterIntake, each with its
     * own target, value and amountList.
     */
    public static class PageDataBean1 {
        public int target;
        public int value;
        public ArrayList<Integer> amountList;
    }

    public static class PageDataBean2 {
        public int totalNum;    // 总数
        public int completeNum; //已完成数量
        public int unCompleteNum; //未完成的
        public List<String> unCompleteList;
    }

    public static class PageDataBean3 {
        public int highest;
        public int lowest;
    }
}
