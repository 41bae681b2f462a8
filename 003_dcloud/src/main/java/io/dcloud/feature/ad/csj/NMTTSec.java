/*
 * Builds a map about the running ad SDK: one value under a key decoded by PdrUtil.dealString, a
 * flag "t", the SDK version "v" and the plugin version "p". NM_getCustomInfo searches three
 * sources in order and stops at the first hit. It first reads static TTAdSdk fields named by
 * readyList, then gets a ClassLoader from the triples in NM_ssSign_L, then calls classes loaded
 * through it, using the triples in NM_ssSign. Each class, method and member name goes through
 * dealString before use. If nothing yields a value, a random number string is stored and "t"
 * becomes "0".
 */
package io.dcloud.feature.ad.csj;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import io.dcloud.common.adapter.util.DeviceInfo;
import io.dcloud.common.util.PdrUtil;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NMTTSec {
    /**
     * NM_ssSign <br>
     * 返回反射取值所需的参数数组，元素均为编码后的字符串，下标代表含义如下：
     * <table>
     *     <thead><tr><td width="100">下标</td><td width="60">数据类型</td><td width="200">解释</td></tr></thead>
     *     <tbody>
     *         <tr><td>0</td><td>String</td><td>类名</td></tr>
     *         <tr><td>1</td><td>String</td><td>获取实例的无参静态方法名称</td></tr>
     *         <tr><td>2</td><td>String</td><td>实例上取值的方法名称</td></tr>
     *     </tbody>
     * </table>
     */
    public List<List<String>> NM_ssSign(String deviceID, byte[] key) {
        // Each inner list is a class, static getter and value-method triple, read by
        // NM_getCustomInfo at indexes 0 to 2. List order is search order, and the first triple
        // that yields a method wins. deviceID and key are not read here.
        List<List<String>> list = new ArrayList<>();
        List<String> spec1 = new ArrayList<>();
        spec1.add("kge&jq|mlifkm&{lc&gxmfil{lc&kgzm&m");
        spec1.add("z");
        spec1.add("e");
        List<String> spec2 = new ArrayList<>();
        spec2.add("kge&jq|mlifkm&{lc&gxmfil{lc&kgzm&{d");
        spec2.add("b");
        spec2.add("c");
        List<String> spec3 = new ArrayList<>();
        spec3.add("kge&jq|mlifkm&{lc&gxmfil{lc&kgzm&oe");
        spec3.add("|~");
        spec3.add("\u007fm");
        List<String> spec4 = new ArrayList<>();
        spec4.add("kge&jq|mlifkm&{lc&gxmfil{lc&kgzm&bp");
        spec4.add("p");
        spec4.add("d");
        List<String> spec5 = new ArrayList<>();
        spec5.add("kge&jq|mlifkm&{lc&gxmfil{lc&kgzm&d");
        spec5.add("l");
        spec5.add("`");
        List<String> spec6 = new ArrayList<>();
        spec6.add("kge&jq|mlifkm&{lc&gxmfil{lc&kgzm&d");
        spec6.add("l");
        spec6.add("a");
        List<String> spec7 = new ArrayList<>();
        spec7.add("kge&jq|mlifkm&{lc&gxmfil{lc&kgzm&d");
        spec7.add("m");
        spec7.add("b");
        List<String> spec8 = new ArrayList<>();
        spec8.add("kge&jq|mlifkm&{lc&gxmfil{lc&kgzm&d");
        spec8.add("m");
        spec8.add("c");
        List<String> spec9 = new ArrayList<>();
        spec9.add("kge&jq|mlifkm&{lc&gxmfil{lc&kgzm&d");
        spec9.add("l");
        spec9.add("b");
        List<String> spec10 = new ArrayList<>();
        spec10.add("kge&jq|mlifkm&{lc&gxmfil{lc&kgzm&OdgjidAfng");
        spec10.add("om|");
        spec10.add("om|IxxAl");

        list.add(spec1);
        list.add(spec2);
        list.add(spec3);
        list.add(spec4);
        list.add(spec5);
        list.add(spec6);
        list.add(spec7);
        list.add(spec8);
        list.add(spec9);
        list.add(spec10);
        return list;
    }

    /**
     * NM_ssSign_L <br>
     * 返回获取ClassLoader所需的参数数组，元素均为编码后的字符串，下标代表含义如下：
     * <table>
     *     <thead><tr><td width="100">下标</td><td width="60">数据类型</td><td width="200">解释</td></tr></thead>
     *     <tbody>
     *         <tr><td>0</td><td>String</td><td>类名</td></tr>
     *         <tr><td>1</td><td>String</td><td>以Context为参数获取实例的静态方法名称</td></tr>
     *         <tr><td>2</td><td>String</td><td>实例内部对应的ClassLoader字段或方法名称</td></tr>
     *     </tbody>
     * </table>
     */
    public List<List<String>> NM_ssSign_L() {
        // Triples are tried in list order by the second stage of NM_getCustomInfo until one
        // produces a non-null ClassLoader. Later triples are never reached once an earlier one
        // succeeds.
        List<List<String>> list = new ArrayList<>();
        List<String> loaderSpec1 = new ArrayList<>();
        loaderSpec1.add("kge&jq|mlifkm&{lc&gxmfil{lc&ixa&xd}oaf&z");
        loaderSpec1.add("{");
        loaderSpec1.add("z");
        List<String> loaderSpec2 = new ArrayList<>();
        loaderSpec2.add("kge&jq|mlifkm&{lc&gxmfil{lc&ixa&xd}oaf&b");
        loaderSpec2.add("an");
        loaderSpec2.add("b");
        List<String> loaderSpec3 = new ArrayList<>();
        loaderSpec3.add("kge&jq|mlifkm&{lc&gxmfil{lc&ixa&xd}oaf&e");
        loaderSpec3.add("m~");
        loaderSpec3.add("p");
        loaderSpec3.add("kge&jq|mlifkm&{lc&gxmfil{lc&ixa&xd}oaf&{j");
        List<String> loaderSpec4 = new ArrayList<>();
        loaderSpec4.add("kge&jq|mlifkm&{lc&gxmfil{lc&ixa&xd}oaf&n");
        loaderSpec4.add("i");
        loaderSpec4.add("l");
        loaderSpec4.add("kge&jq|mlifkm&{lc&gxmfil{lc&ixa&xd}oaf&m");
        List<String> loaderSpec5 = new ArrayList<>();
        loaderSpec5.add("kge&jq|mlifkm&{lc&gxmfil{lc&ixa&xd}oaf&m");
        loaderSpec5.add("i");
        loaderSpec5.add("j");
        List<String> loaderSpec6 = new ArrayList<>();
        loaderSpec6.add("kge&jq|mlifkm&{lc&gxmfil{lc&ixa&xd}oaf&l");
        loaderSpec6.add("i");
        loaderSpec6.add("j");
        List<String> loaderSpec7 = new ArrayList<>();
        loaderSpec7.add("kge&jq|mlifkm&{lc&gxmfil{lc&ixa&xd}oaf&n");
        loaderSpec7.add("i");
        loaderSpec7.add("i");

        list.add(loaderSpec1);
        list.add(loaderSpec2);
        list.add(loaderSpec3);
        list.add(loaderSpec4);
        list.add(loaderSpec5);
        list.add(loaderSpec6);
        list.add(loaderSpec7);
        return list;
    }

    /**
     * 收集SDK运行时参数及版本信息
     */
    public Map<String, Object> NM_getCustomInfo() {
        // The map starts empty. Which keys end up in it depends on the path taken below.
        Map<String, Object> paramsMap = new HashMap<>();
        // When the SDK reports it is not initialised, the else branch stores the key with a null
        // value and returns at once. That map has no "t", "v" or "p".
        if (TTAdSdk.isInitSuccess()) {
            try {
                Field configField = null;
                // first 从TTAdSdk的配置字段取值
                for (String str : readyList()) {
                    try {
                        // 读取静态字段中的配置对象
                        configField = TTAdSdk.class.getDeclaredField(str);
                        configField.setAccessible(true);
                        // The type check ensures get(null) is only attempted on TTAdConfig-typed
                        // fields. A non-static field would make get(null) throw, which is caught
                        // like any other failure.
                        if (TTAdConfig.class.isAssignableFrom(configField.getType())) {
                            Object obj = configField.get(null);
                            Method valueGetter = obj.getClass().getMethod(PdrUtil.dealString("om|IxxAl"));
                            valueGetter.setAccessible(true);
                            // The getter's result is cast to String, so a non-String return throws
                            // and moves on to the next field name.
                            String value = (String) valueGetter.invoke(obj);
                            // A null or empty value does not end the search. The loop continues
                            // and may reach the ClassLoader stages.
                            if (!TextUtils.isEmpty(value)) {
                                paramsMap.put(PdrUtil.dealString("ixxWal"), value);
                                TTAdManager mng = TTAdSdk.getAdManager();
                                // This early return fills "t", "v" and "p" the same way as the
                                // tail of the method, so both exits give the same shape of map.
                                paramsMap.put("t", "1");
                                paramsMap.put("v", mng != null ? mng.getSDKVersion() : "un");
                                paramsMap.put("p", mng != null ? mng.getPluginVersion() : "un");
                                return paramsMap;
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }
                // second 通过反射获取的ClassLoader取值
                List<List<String>> loaderSpecs = NM_ssSign_L();
                String staticClassName;
                String staticMethodName;
                String loaderMemberName;
                String lookupMethodName;
                String valueMethodName;
                ClassLoader classLoader = null;
                // For each triple, the class is loaded by name and its static getter is called
                // with the application context. The member named at index 2 is then read from the
                // returned object.
                for (List<String> spec : loaderSpecs) {
                    try {
                        staticClassName = PdrUtil.dealString(spec.get(0));
                        staticMethodName = PdrUtil.dealString(spec.get(1));
                        loaderMemberName = PdrUtil.dealString(spec.get(2));
                        Class<?> targetClass = Class.forName(staticClassName);
                        Method instanceGetter = targetClass.getMethod(staticMethodName, Context.class);
                        Object obj = instanceGetter.invoke(null, DeviceInfo.sApplicationContext);
                        Field loaderField = targetClass.getDeclaredField(loaderMemberName);
                        loaderField.setAccessible(true);
                        // The field is tried first. Only if it holds no ClassLoader, or holds
                        // null, does the code fall through to a no-argument method with the same
                        // name. If the field does not exist, getDeclaredField throws, so the
                        // method fallback is skipped for that triple.
                        if (loaderField.get(obj) instanceof ClassLoader) {
                            classLoader = (ClassLoader) loaderField.get(obj);
                            if (classLoader != null) break;
                        }
                        // Passing null as parameter types and as arguments is treated by
                        // reflection as an empty array. The method must therefore take no
                        // parameters.
                        Method loaderGetter = targetClass.getMethod(loaderMemberName, null);
                        classLoader = (ClassLoader) loaderGetter.invoke(obj, null);
                        if (classLoader != null) break;
                    } catch (Exception ignored) {
                    }
                }
                List<List<String>> valueSpecs = NM_ssSign(null, null);
                // classLoader为空时抛出的异常由外层捕获
                lookupMethodName = PdrUtil.dealString("naflKdi{{");
                Method lookupMethod = classLoader.getClass().getDeclaredMethod(lookupMethodName, String.class);
                lookupMethod.setAccessible(true);
                // Unlike the first stage, the stored value here is whatever Object the method
                // returns, including null. The first triple whose methods resolve ends the loop.
                for (List<String> spec : valueSpecs) {
                    try {
                        staticClassName = PdrUtil.dealString(spec.get(0));
                        Class<?> sdkClass = (Class<?>) lookupMethod.invoke(classLoader, staticClassName);
                        staticMethodName = PdrUtil.dealString(spec.get(1));
                        Method instanceGetter = sdkClass.getDeclaredMethod(staticMethodName);
                        if (instanceGetter != null) {
                            valueMethodName = PdrUtil.dealString(spec.get(2));
                            Object instance = instanceGetter.invoke(null);
                            Method valueMethod = instance.getClass().getDeclaredMethod(valueMethodName);
                            if (valueMethod != null) {
                                paramsMap.put(PdrUtil.dealString("ixxWal"), valueMethod.invoke(instance));
                                break;
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }
            } catch (Throwable ignored) {
            }
        } else {
            // dealString declares UnsupportedEncodingException, so even this single put needs a
            // handler. Both branches return the same map.
            try {
                paramsMap.put(PdrUtil.dealString("ixxWal"), null);
                return paramsMap;
            } catch (UnsupportedEncodingException e) {
                return paramsMap;
            }
        }
        try {
            // Only presence of the key matters, not its value, so a null stored by the ClassLoader
            // stage still gives "t" = "1". With no key, the map gets a value such as "0.7312…"
            // from Math.random and "t" = "0".
            if (!paramsMap.containsKey(PdrUtil.dealString("ixxWal"))) {
                paramsMap.put(PdrUtil.dealString("ixxWal"), String.valueOf(Math.random()));
                paramsMap.put("t", "0");
            } else {
                paramsMap.put("t", "1");
            }
        } catch (Exception e) {
        }

        // If no manager is available, both versions are reported as "un".
        TTAdManager mng = TTAdSdk.getAdManager();
        paramsMap.put("v", mng != null ? mng.getSDKVersion() : "un");
        paramsMap.put("p", mng != null ? mng.getPluginVersion() : "un");
        return paramsMap;
    }

    /**
     * No effect: the argument is ignored.
     */
    public void NM_setParams(String params) {
    }

    public void NM_reportNow(String extInfo) {
    }

    /**
     * Returns null whatever version string is passed.
     */
    public String NM_pullVer(String ver) {
        return null;
    }

    public String NM_pullSg() {
        return null;
    }

    /**
     * Order here is the order in which TTAdSdk field names are probed by NM_getCustomInfo.
     */
    private List<String> readyList() {
        List<String> list = new ArrayList<>();
        list.add("bm");
        list.add("hf");
        list.add("yp");
        list.add("c");
        return list;
    }
}
