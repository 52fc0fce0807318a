package dormerix.system;

import android.content.Context;
import android.graphics.Canvas;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import dormerix.core.ApplicationData;
import dormerix.core.MsgManager;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.graphic3d.CGBillboard;
import dormerix.graphic3d.CGCamera;
import dormerix.graphic3d.CGMeshManager;
import dormerix.graphic3d.CGShadowPlanar;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * Renderer class for OpenGL stuff
 * 
 */
public class OpenGLRenderer extends GLSurfaceView implements GLSurfaceView.Renderer,
		View.OnTouchListener
{
	/**
	 * Last rendering time
	 */
	private long m_nLastRenderTime = 0L;

	/**
	 * Start rendering time
	 */
	private long m_nStartRenderTime = 0L;

	/**
	 * Context reference
	 */
	private Context context;

	/**
	 * True until the first surface setup has run the one-time initialization
	 */
	private static boolean firstTimeInit = true;

	/**
	 * This is the only reference to GL context we will use for the entire app
	 */
	public static GL11 GL = null;
	
	/**
	 * Constructor for renderer
	 * 
	 * @param ctx
	 *            Context reference
	 */
	public OpenGLRenderer(Context ctx)
	{
		super(ctx);
		// setRenderer starts the rendering thread, so the Renderer callbacks below run there, not
		// on the UI thread.
		setRenderer(this);
		requestFocus();
		setFocusableInTouchMode(true);
		setOnTouchListener(this);
		context = ctx;
		m_nStartRenderTime = 0;
	}

	/**
	 * Called when openGL surface created
	 * 
	 * @param gl
	 *            Reference to OpenGL context
	 * @param config
	 *            EGL config
	 */
	public void onSurfaceCreated(GL10 gl, EGLConfig config)
	{
		// Cached for the whole app; it is also reassigned every frame, because a recreated surface
		// hands over a new GL object.
		GL = (GL11) gl;

		gl.glClearColor(0, 0, 0, 0); // clear with transparency.

		// Enable Smooth Shading
		gl.glShadeModel(GL11.GL_SMOOTH);

		// Depth buffer setup.
		gl.glClearDepthf(1.0f);
		gl.glEnable(GL10.GL_DEPTH_TEST); //Enables Depth Testing
		gl.glDepthFunc(GL10.GL_LEQUAL);// Type Of Depth Testing To Do

		// set the face rotation
		gl.glFrontFace(GL10.GL_CW); //Front Face Is Defined By its Clockwise Vertices

		// Culling is off here but turned on again at the start of every frame, so the per-frame
		// setting is what drawing sees.
		gl.glDisable(GL10.GL_CULL_FACE);
		
		// Enables Texture Mapping
		gl.glEnable(GL10.GL_TEXTURE_2D);
		// setup wrapping (U/V is like X/Y for textures ) 
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
		
		if (Platform.m_bFilteredTexture)
		{
			// Use filtering
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
					GL10.GL_LINEAR);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
					GL10.GL_LINEAR);
		}
		else
		{
			// avoid blending artifacts
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
					GL10.GL_NEAREST);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
					GL10.GL_NEAREST);
		}
	}

	/**
	 * OnDraw the frames
	 * 
	 * @param gl
	 *            The gl object pointer
	 */
	public void onDrawFrame(GL10 gl)
	{
		// Frame limiter. With a 33 ms step and a previous frame that took 20 ms, the thread sleeps
		// 13 ms; a frame longer than the step gets no sleep. A step of 0 or less turns limiting
		// off.
		if (Platform.STEP_DELTA_TIME_IN_MS > 0)
		{
			m_nLastRenderTime = System.currentTimeMillis();
			long dt = m_nLastRenderTime - m_nStartRenderTime;
			if (dt < Platform.STEP_DELTA_TIME_IN_MS)
			{
				try
				{
					Thread.sleep(Platform.STEP_DELTA_TIME_IN_MS - dt);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
			}

			// Taken after the sleep, so the next dt measures only the work of one frame.
			m_nStartRenderTime = System.currentTimeMillis();
		}

		long nCurrentTime = System.currentTimeMillis();
		GL = (GL11) gl;

		// set all the render settings each frame that we need
		GL.glEnable(GL10.GL_DEPTH_TEST);
		GL.glFrontFace(GL10.GL_CW);
		GL.glDepthMask(true);
		GL.glEnable(GL10.GL_CULL_FACE);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		

		// update and draw the application
		ApplicationData.Step();
		m_nLastRenderTime = nCurrentTime;
	}

	/**
	 * Called on surface changed to initialize stuff
	 * 
	 * @param gl
	 *            The gl object pointer
	 * @param width
	 *            new width of the window
	 * @param height
	 *            new height of the window
	 */
	public void onSurfaceChanged(GL10 gl, int width, int height)
	{
		CGCamera.m_nViewDX = width;
		CGCamera.m_nViewDY = height;
		CGCamera.m_nViewRectMaxX = width;
		CGCamera.m_nViewRectMaxY = height;

		ApplicationData.screenWidth = width;
		ApplicationData.screenHeight = height;

		Graphic2D.SetClip(0, 0, ApplicationData.screenWidth,
				ApplicationData.screenHeight);

		// The flag is static, so the full setup and startApp run once per process even if the view
		// is recreated; later surface changes reload only textures, which a new GL context does
		// not keep.
		if (firstTimeInit)
		{
			Runtime rt = Runtime.getRuntime();
			long maxMemory = rt.maxMemory();
			Log.v("onCreate", "maxMemory:" + Long.toString(maxMemory));

			// small screens or less than 48 MB of heap use half-size assets
			if ((ApplicationData.screenHeight < 480)
					|| (maxMemory < 3 * 16 * 1024 * 1024))
			{
				Platform.Set50Percent();
			}
			else
			{
				Platform.Set100Percent();
			}

			//initiate textures
			TextureManager.Init();

			//initiate CGMeshManager
			CGMeshManager.Init();

			//initiate CGBillboard
			CGBillboard.Init();
			
			// Init scheleton shadow
			CGShadowPlanar.Init();
			
			// Starts the app only after all managers are set up; the flag is cleared only once
			// startApp returns.
			ApplicationData.startApp();
			firstTimeInit = false;
		}
		else
		{
			//initiate textures
			TextureManager.Init();
		}

		// The camera is reset on every surface change, discarding any position the app set before.
		CGCamera.m_fCameraX = 0;
		CGCamera.m_fCameraY = 0;
		CGCamera.m_fCameraZ = 0;
		CGCamera.m_fTargetX = 10;
		CGCamera.m_fTargetY = 0;
		CGCamera.m_fTargetZ = 10;

		CGCamera.SetFOV(60.0f);
		CGCamera.SetNearPlane(1.0f);
		CGCamera.SetFarPlane(500.0f);

		// Applied after FOV and planes so the projection uses them.
		CGCamera.SetupCamera(gl);
	}

	@Override
	protected void onDraw(Canvas c)
	{
		super.onDraw(c);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return super.onKeyDown(keyCode, event);
	}

	private int nLastTouchX;
	private int nLastTouchY;

	/**
	 * This method handle all on touch events
	 * 
	 * @param v
	 *            The real interface view
	 * @param event
	 *            touch event object
	 */
	public boolean onTouch(View v, MotionEvent event)
	{
		// Forwarded as 1 for down, 0 for up, 2 for move. getAction is compared unmasked, so
		// secondary pointer events of a multi-touch gesture match none of these and are dropped.
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			nLastTouchX = (int) event.getX();
			nLastTouchY = (int) event.getY();
			 MsgManager.onTouch((int) event.getX(), (int) event
			 .getY(), 1);
		}
		else if (event.getAction() == MotionEvent.ACTION_UP)
		{
			// -1 marks that no finger is down, so moves arriving without a preceding down are not
			// forwarded.
			nLastTouchX = -1;
			nLastTouchY = -1;
			 MsgManager.onTouch((int) event.getX(), (int) event
			 .getY(), 0);
		}
		else if (event.getAction() == MotionEvent.ACTION_MOVE) 
		{
			if (nLastTouchX >= 0 && nLastTouchY >= 0)
			{
				MsgManager.onTouch((int) event.getX(), (int) event.getY(), 2);
			}

			nLastTouchX = (int) event.getX();
			nLastTouchY = (int) event.getY();
		}

		// Always consumes the event so the view keeps receiving the rest of the gesture.
		return true;
	}

}
