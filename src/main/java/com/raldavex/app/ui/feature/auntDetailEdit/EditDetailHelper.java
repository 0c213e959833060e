/*
 * Compresses a local image into the app cache directory, then uploads the first resulting file.
 * The upload carries the logged-in user's token and company identifiers, and the reply is parsed
 * into FileUploadDTO. Both methods block the calling thread, so they belong off the main thread;
 * the list from getZipFile feeds getFileUrl.
 */
package com.raldavex.app.ui.feature.auntDetailEdit;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.raldavex.app.dataRespone.http.ApiUrl;
import com.raldavex.app.dataRespone.http.dto.FileUploadDTO;
import com.raldavex.app.helper.LoginHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;

/**
 * 图片压缩与上传的工具类
 */

public class EditDetailHelper {

	/**
	 * 图片压缩
	 *
	 * @param path 图片地址
	 */
	public static List<File> getZipFile(Context context, String path) throws IOException {
		return Luban.with(context).load(path)
				// 忽略不压缩图片的大小
				.ignoreBy(100)
				// 设置压缩后文件存储位置
				.setTargetDir(context.getCacheDir().getPath())
				.setFocusAlpha(true)
				// 压缩策略：跳过空路径和 gif
				.filter(new CompressionPredicate() {
					@Override
					public boolean apply(String path) {
						// Returning false makes Luban keep the original file instead of
						// compressing it. An empty path or one ending in .gif (in any letter case)
						// passes through unchanged.
						return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
					}
				})
				.get();// 开启压缩
	}


	/**
	 * 上传第一个文件的接口
	 */
	public static FileUploadDTO getFileUrl(Context context, List<File> imageFiles) throws Exception {
		HttpParams params = new HttpParams();
		params.put("token", LoginHelper.getToken());
		params.put("company_info_id", LoginHelper.getCompanyInfoId());
		params.put("company_id", LoginHelper.getCompanyId());
		params.put("type", 1);
		params.put("status", 1);
		// Only the first file is sent. An empty list throws IndexOutOfBoundsException before any
		// request is made.
		params.put("file", imageFiles.get(0));

		// execute() runs synchronously and returns the raw body string. Tagging with the context
		// lets requests be cancelled by that tag.
		Response<String> response = OkGo.<String>post(ApiUrl.UPLOAD_FILE)
				.tag(context)
				.params(params)
				.converter(new StringConvert())
				.adapt()
				.execute();
		Gson gson = new Gson();
		// A body that isn't valid JSON for FileUploadDTO makes Gson throw JsonSyntaxException,
		// while a null body yields null.
		return gson.fromJson(response.body(), FileUploadDTO.class);
	}

}
