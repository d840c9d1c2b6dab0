/*
 * Debug switches. Each constant carries its display label, written in Chinese, in the key field.
 */
package ad.switches;

/**
 * 调试开关，key 为显示名称
 */
public enum AdSwitch {
    ADD_GOLD("增加金币"),
    Online("在线参数测试"),
    ShowBanner("显示banner"),
    HideBanner("隐藏banner"),
    ShowInterst("显示插屏"),
    Niubility("无敌")
    ;
    public String key;
    AdSwitch(String key){
        this.key = key;
    }
}
