/*
 * Prints the ClassPath instance with ../../ appended, then its work path; asserts nothing.
 */
package test;

import com.core.utils.ClassPath;

public class ClassPathTest {
	@org.junit.Test
	public void testAppend() {
		System.out.println(ClassPath.getInstance().append("../../").toString());
		System.out.println(ClassPath.getInstance().getWorkPath());
	}
	
}
