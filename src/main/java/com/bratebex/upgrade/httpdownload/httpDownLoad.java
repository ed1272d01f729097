/*
 * Fetches data over HTTP, either reading a whole response as one string or saving a response body
 * to a file through FileUtils.write2SDFromInput. downFile gets its stream from
 * getInputStreamFromURL, which returns null on a malformed URL or I/O failure instead of throwing.
 * Both paths store the parsed address in the shared url field, which each call overwrites.
 */
package com.bratebex.upgrade.httpdownload;

import android.util.Log;

import com.bratebex.upgrade.util.file.FileUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class httpDownLoad 
{
	private static final String TAG = "httpDownLoad";
	
	private URL url = null;
	
	public String download(String stringUrl)
	{
		StringBuffer sb = new StringBuffer();
		String line = null;
		BufferedReader reader = null;
		try {
			//根据传入的Url地址,创建URL对象
			url = new URL(stringUrl);
			//获取HttpURLConnection对象,并进行强制类型转换
			HttpURLConnection urlConn = (HttpURLConnection)url.openConnection();
			//将获取的输入流传给bufferReader,对数据进行处理
			reader = new BufferedReader(new InputStreamReader(urlConn.getInputStream()));
			
			// readLine strips line terminators, so lines are joined with no separator: a body of
			// "a\nb" comes back as "ab".
			while( (line = reader.readLine()) != null )
			{
				sb.append(line); //不断追加追接收到的数据
			}
			
		} catch (Exception e) 
		{
			// Any failure is only printed, so the caller gets whatever was read before it,
			// possibly an empty string.
			e.printStackTrace();
		}
		finally{
			if( reader != null )
			{
				try {
					reader.close();
				} catch (IOException e) 
				{
					e.printStackTrace();
				}
			}
		}
		//返回获取的网页爬到的数据
		return sb.toString();
	}
	
	/***
	 * 下载单个文件
	 * @param urlStr  
	 * @param path    保存路径
	 * @param fileName  文件名称
	 * @return 成功返回0, 失败返回-1
	 */
	public int downFile(String urlStr, String path, String fileName)
	{
		InputStream inputStream = null;
		// Stays -1 for a null stream, a null file or any exception; only reaching the end of the
		// method sets 0.
		int result = -1;
		try 
		{
			FileUtils fileUtils = new FileUtils();
			
			inputStream = getInputStreamFromURL(urlStr);
			if( inputStream == null )
			{
				Log.d(TAG, "inputStream == null");
				return result;
			}
			
			File resultFile = fileUtils.write2SDFromInput(path, fileName, inputStream);
			if( resultFile == null )
			{
				Log.d(TAG, "resultFile == null");
				return result;
			}
			
		} catch (Exception e) 
		{
			return result;
		}
		finally{
			// Runs on every path, including the early returns, so the stream is closed whether or
			// not the write succeeded.
			if( inputStream != null )
			{
				try {
					inputStream.close();
				} catch (IOException e) {
				}
			}
		}
		
		result = 0;
		Log.d(TAG, "FileDownload success");
		return result;
	}
	
	/**
	 * 根据URL地址获取InputStream
	 * @param urlStr url地址
	 * @return 返回InputStream, 失败时为null
	 */
	public InputStream getInputStreamFromURL(String urlStr)
	{
		InputStream inputStream = null;
		
		try {
			url = new URL(urlStr);
			HttpURLConnection urlConn = (HttpURLConnection)url.openConnection();
			// HttpURLConnection throws IOException here for error statuses such as 404, so those
			// also end in a null return.
			inputStream = urlConn.getInputStream();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return inputStream;
	}
}
