import com.selrinex.sas.lf.SASService;

import java.lang.reflect.Method;

/**
 * Calls one SASService method, named by the first argument, with the remaining arguments and
 * prints the code it returns, e.g. "status 123456 0404000321920123456 T0001".
 */
public class SASExample {

	public static void main(String[] args) throws Exception {
		Object[] params = new Object[args.length - 1];
		System.arraycopy(args, 1, params, 0, params.length);
		for (Method method : SASService.class.getMethods()) {
			if (method.getName().equals(args[0]) && method.getParameterCount() == params.length
					&& method.getReturnType() == String.class) {
				System.out.println(method.invoke(new SASService(), params));
				return;
			}
		}
		System.err.println("no SASService method " + args[0] + " taking " + params.length + " arguments");
		System.exit(2);
	}
}
