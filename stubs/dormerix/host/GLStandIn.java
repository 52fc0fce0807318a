/*
 * Stand-in for the GPU (not project code): GLSurfaceView's GL thread never gets a surface under
 * Robolectric, so the host hands the renderer this GL11, whose calls do nothing but hand out
 * texture names.
 */
package dormerix.host;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL11;

public final class GLStandIn
{
	private GLStandIn()
	{
	}

	public static GL11 create()
	{
		final int[] nextName = { 1 };
		return (GL11) Proxy.newProxyInstance(GL11.class.getClassLoader(), new Class<?>[] { GL11.class },
				(proxy, method, args) -> {
					if (method.getName().equals("glGenTextures"))
					{
						int n = (Integer) args[0];
						for (int i = 0; i < n; i++)
						{
							if (args[1] instanceof int[])
								((int[]) args[1])[(Integer) args[2] + i] = nextName[0]++;
							else
								((IntBuffer) args[1]).put(((IntBuffer) args[1]).position() + i, nextName[0]++);
						}
					}
					if (method.getName().equals("toString"))
						return "GLStandIn";
					if (method.getName().equals("hashCode"))
						return System.identityHashCode(proxy);
					if (method.getName().equals("equals"))
						return proxy == args[0];
					Class<?> type = method.getReturnType();
					if (type == boolean.class)
						return false;
					if (type == int.class)
						return 0;
					if (type == float.class)
						return 0f;
					return null;
				});
	}
}
