package com.bratebex.upgrade.util.xml;

import java.io.InputStream;
import java.util.List;

/**
 * 定义解析xml的接口
 *
 */
public interface upgradeInterface 
{
	/**
	 * 解析输入流 得到upgradexml集合
	 * @param is
	 * @return
	 * @throws Exception
	 */
	public List<upgradeXml> parse(InputStream is) throws Exception;
	
	/**
	 * 序列化upgradeXml对象集合，得到xml形式的字符串
	 * @param appupgrades
	 * @return
	 * @throws Exception
	 */
	public String serialize(List<upgradeXml> appupgrades) throws Exception;
}
