package cn.zennevan.www.app.utils;

import androidx.core.content.FileProvider;

/**
 * description 通过 FileProvider 访问文件
 */

public class MainFileProvider extends FileProvider {
}
