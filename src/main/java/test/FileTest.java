/*
 * Calls FileUtils.getFileName on a fixed Windows path, ignoring the result.
 */
package test;

import com.core.utils.file.FileUtils;

public class FileTest {
	
	public static void main(String[] args) {
		FileUtils.getFileName("F:\\笔记_IT\\技能-项目管理\\B02 项目管理知识体系");
		
	}
	

}
