// Stand-in for LWJGL's GL11, a renderer that draws nothing: these machines have no OpenGL.
package org.lwjgl.opengl;

public class GL11
{
    public static final int GL_LIGHTING = 2896;

    public static void glColor4f(float red, float green, float blue, float alpha)
    {
    }

    public static void glDisable(int cap)
    {
    }
}
