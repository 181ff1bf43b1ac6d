/*
 * Holds the icon strings and names for income and expense entries, and builds icon lists whose
 * order matches the name arrays index for index. getShouRuIcon and getZhiChuIcon each clear and
 * refill one shared static list and return that same list. Every caller therefore sees the latest
 * refill, and a reference returned earlier is reset by the next call.
 */
package com.jl.accountbook.db;

import java.util.ArrayList;
import java.util.List;

public class DbConst {
    /*图标集*/
    public static final String ICON_FUSHI = "\ue61b"; //服饰
    public static final String ICON_GONGZI = "\ue616"; //工资
    public static final String ICON_RIYONG = "\ue61c"; //日用
    public static final String ICON_SHUCAI = "\ue611"; //蔬菜
    public static final String ICON_SHUJI = "\ue615"; //书籍
    public static final String ICON_YUNDONG = "\ue602"; //运动
    public static final String ICON_LINGSHI = "\ue601"; //零食
    public static final String ICON_XUEXI = "\ue600"; //学习
    public static final String ICON_YULE = "\ue608"; //娱乐
    public static final String ICON_LICAI = "\ue669"; //理财
    public static final String ICON_SHUIGUO = "\ue633"; //水果
    public static final String ICON_BANGONG = "\ue604"; //办公
    public static final String ICON_JIAOTONG = "\ue657"; //交通
    public static final String ICON_GOUWU = "\ue629"; //购物
    public static final String ICON_TONGXUN = "\ue66f"; //通讯
    public static final String ICON_QICHE = "\ue651"; //汽车
    public static final String ICON_LVXING = "\ue662"; //旅行
    public static final String ICON_YANJIU = "\ue623"; //烟酒
    public static final String ICON_CANYIN = "\ue603"; //餐饮
    public static final String ICON_CAIPIAO = "\ue626"; //彩票
    public static final String ICON_MEIRONG = "\ue918"; //美容
    public static final String ICON_YILIAO = "\ue637"; //医疗
    public static final String ICON_WEIXIU = "\ue67d"; //维修
    public static final String ICON_JIANZHI = "\ue606"; //兼职
    public static final String ICON_SHOURU_LIJIN = "\ue62d"; //收入礼金
    public static final String ICON_ZHIBO = "\ue621"; //直播
    public static final String ICON_JUJIA = "\ue620"; //居家
    public static final String ICON_HAIZI = "\ue655"; //孩子
    public static final String ICON_QITA = "\ue64d"; //其他
    public static final String ICON_LIJIN = "\ue62d"; //礼金
    public static final String ICON_LIWU = "\ue658"; //礼物
    public static final String ICON_CHONGWU = "\ue678"; //宠物
    public static final String ICON_SHUMA = "\ue64b"; //数码
    public static final String ICON_ZHUFANG = "\ue67c"; //住房
    public static final String ICON_ZHANGBEI = "\ue67f"; //长辈
    public static final String ICON_JUANZENG = "\ue65a"; //捐赠
    public static final String ICON_SHEZHI = "\ue660"; //设置

    /*收入设置*/
    public static final String ICON_SHOURU_SHEZHI = "\ue660";
    /*收入类项目名列表*/
    public static String[] bnames_shouru= new String[]{
        "直播","兼职","理财","工资","礼金","其他","设置"
    };
    /**
     * Shared by all callers of getShouRuIcon, so anything added to it directly is lost on the next
     * call.
     */
    public static List<String> shouruList = new ArrayList<String>();
    public static List<String> getShouRuIcon(){
        // Clearing first keeps the size at seven however often the method runs. Without it, each
        // call would append another seven entries.
        shouruList.clear();
        // The order must stay in step with bnames_shouru; for example, index 3 holds ICON_GONGZI
        // here and "工资" there.
        shouruList.add(ICON_ZHIBO);
        shouruList.add(ICON_JIANZHI);
        shouruList.add(ICON_LICAI);
        shouruList.add(ICON_GONGZI);
        shouruList.add(ICON_LIJIN);
        shouruList.add(ICON_QITA);
        shouruList.add(ICON_SHOURU_SHEZHI);
        return shouruList;
    }

    /*支出项目图标名列表*/
    public static List<String> zhichuList = new ArrayList<String>();
    /**
     * Rebuilds zhichuList with 31 icons in the order of bnames_zhichu. For example, index 4 pairs
     * ICON_CANYIN with "餐饮", and index 30 pairs ICON_SHEZHI with "设置".
     */
    public static List<String> getZhiChuIcon(){
        // Same reason as in getShouRuIcon: without the clear, each call would grow the list by 31.
        zhichuList.clear();
        zhichuList.add(ICON_GOUWU);
        zhichuList.add(ICON_CHONGWU);
        zhichuList.add(ICON_RIYONG);
        zhichuList.add(ICON_JIAOTONG);
        zhichuList.add(ICON_CANYIN);
        zhichuList.add(ICON_CAIPIAO);
        zhichuList.add(ICON_SHUCAI);
        zhichuList.add(ICON_LINGSHI);
        zhichuList.add(ICON_YULE);
        zhichuList.add(ICON_TONGXUN);
        zhichuList.add(ICON_FUSHI);
        zhichuList.add(ICON_SHUIGUO);
        zhichuList.add(ICON_YUNDONG);
        zhichuList.add(ICON_MEIRONG);
        zhichuList.add(ICON_ZHUFANG);
        zhichuList.add(ICON_JUJIA);
        zhichuList.add(ICON_HAIZI);
        zhichuList.add(ICON_ZHANGBEI);
        zhichuList.add(ICON_LVXING);
        zhichuList.add(ICON_YANJIU);
        zhichuList.add(ICON_SHUMA);
        zhichuList.add(ICON_QICHE);
        zhichuList.add(ICON_YILIAO);
        zhichuList.add(ICON_SHUJI);
        zhichuList.add(ICON_XUEXI);
        // ICON_LIJIN is also in the income list, so both lists contain this string.
        zhichuList.add(ICON_LIJIN);
        zhichuList.add(ICON_LIWU);
        zhichuList.add(ICON_BANGONG);
        zhichuList.add(ICON_WEIXIU);
        zhichuList.add(ICON_JUANZENG);
        // The last entry of each list is the same string, because ICON_SHOURU_SHEZHI equals
        // ICON_SHEZHI.
        zhichuList.add(ICON_SHEZHI);
        return zhichuList;
    }
    /*支出类项目名列表*/
    public static String[] bnames_zhichu= new String[]{
        "购物","宠物","日用","交通","餐饮","彩票","蔬菜","零食","娱乐","通讯",
            "服饰","水果","运动","美容","住房","居家","孩子","长辈",
            "旅行","烟酒","数码","汽车","医疗","书籍","学习","礼金",
            "礼物","办公","维修","捐赠","设置"
    };
}
