/*
 * Stand-in for the Android host (not project code): a Robolectric run of the start Activity that
 * plays the GL thread (surface created, changed at 800x480, a frame at a time on GLStandIn) and
 * the touchscreen (MotionEvents through OpenGLRenderer.onTouch). Play and the tests drive the
 * game through it.
 */
package dormerix.project_gameplay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.baltoro.blackjack.R;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIControll;
import dormerix.core_gui.UIPanel;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.project_gui.GameplayTutorial;
import dormerix.project_gui.MenuBarScreen;
import dormerix.host.GLStandIn;
import dormerix.system.GameActivity;
import dormerix.system.OpenGLRenderer;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.Vector;

import javax.microedition.khronos.opengles.GL11;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class Host
{
	public static final int WIDTH = 800, HEIGHT = 480;
	private static final String KINDS = "BSILCP";

	public final ActivityController<GameActivity> controller;
	public final GameActivity activity;
	public final OpenGLRenderer view;
	private final GL11 gl = GLStandIn.create();
	private final File data;

	/** Starts the game; with data set, the app's internal files are read from that folder first. */
	public Host(File data) throws Exception
	{
		this.data = data;
		Application app = RuntimeEnvironment.getApplication();
		for (Field f : R.raw.class.getFields())
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + f.getInt(null)), new ShadowMediaPlayer.MediaInfo(1000, 0));
		if (data != null && data.isDirectory())
			copy(data, app.getFilesDir());
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		controller.windowFocusChanged(true);
		activity = controller.get();
		view = (OpenGLRenderer) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		view.onSurfaceCreated(gl, null);
		view.onSurfaceChanged(gl, WIDTH, HEIGHT);
	}

	/** Skips the logos with a tap each, answers the sound prompt (61 yes, 63 no), skips the splash. */
	public void toMainMenu(int soundAnswer)
	{
		frames(20);
		tap(400, 240);
		frames(20);
		tap(400, 240);
		frames(30);
		tapId(soundAnswer);
		frames(30);
		tap(400, 240);
		frames(40);
	}

	/**
	 * From the main menu: opens the console with the bottom-corner taps (left, left, left, right),
	 * enters the three-digit code and closes the console.
	 */
	public void consoleCode(int code)
	{
		for (int x : new int[] { 10, 10, 10, 790 })
			tap(x, 476);
		frames(30);
		for (int d : new int[] { code / 100, code / 10 % 10, code % 10 })
			tapId(500 + 10 * d);
		tapId(60);
		frames(60);
	}

	/**
	 * Plays the tutorial of the first game at the first table through as a user does (the 5$ chip,
	 * deal, hit, stand, then next on the split, double, insurance and surrender steps) and waits
	 * for its round to end. Its 5$ bet stays on the table.
	 */
	public void finishTutorial()
	{
		tapId(201);
		frames(30);
		tapId(3);
		frames(100);
		tapId(300);
		frames(60);
		tapId(301);
		frames(30);
		for (int i = 0; i < 4; i++)
			tapId(120);
		frames(250);
	}

	public void frames(int n)
	{
		for (int i = 0; i < n; i++)
		{
			view.onDrawFrame(gl);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	public void touch(int action, float x, float y)
	{
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.onTouch(view, event);
		event.recycle();
	}

	public void tap(float x, float y)
	{
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(1);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(1);
	}

	public void drag(float x1, float y1, float x2, float y2)
	{
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		frames(1);
		for (int i = 1; i <= 10; i++)
		{
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
			frames(1);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		frames(1);
	}

	/** Taps the centre of visible control id on the current screen, its tutorial or the menu bar. */
	public void tapId(int id)
	{
		float[] r = find(id);
		if (r == null)
			throw new IllegalStateException("no visible control " + id + "\n" + show());
		tap(r[0] + r[2] / 2, r[1] + r[3] / 2);
	}

	public void back()
	{
		activity.onBackPressed();
	}

	public void pause()
	{
		controller.pause();
	}

	public void resume()
	{
		controller.resume();
		controller.windowFocusChanged(true);
	}

	/** Leaves the app as the system does, then writes its internal files back to the data folder. */
	public void exit() throws IOException
	{
		if (!activity.isFinishing())
			controller.pause();
		if (data != null)
		{
			data.mkdirs();
			copy(RuntimeEnvironment.getApplication().getFilesDir(), data);
		}
	}

	/** Runs one command of a play script and returns what it prints. */
	public String run(String line)
	{
		String[] w = line.trim().split("\\s+");
		switch (w[0])
		{
		case "frames": frames(Integer.parseInt(w[1])); break;
		case "tap": tap(Float.parseFloat(w[1]), Float.parseFloat(w[2])); break;
		case "drag": drag(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3]), Float.parseFloat(w[4])); break;
		case "tapid": tapId(Integer.parseInt(w[1])); break;
		case "back": back(); break;
		case "pause": pause(); break;
		case "resume": resume(); break;
		case "show": return show();
		case "": break;
		default: throw new IllegalArgumentException("unknown command: " + line);
		}
		return "";
	}

	/** The screen rectangle {x, y, w, h} of visible control id, or null. */
	public float[] find(int id)
	{
		for (UIScreen s : screens())
			for (String row : rows(s, s.controllsVector, null))
				if (row.startsWith("  " + id + " ") && !row.contains(" scrolled-out @"))
					return parseRect(row);
		return null;
	}

	public String show()
	{
		StringBuilder out = new StringBuilder();
		UIScreen cur = UIScreen.GetCurrentScreen();
		out.append("screen: ").append(cur == null ? "none" : cur.getClass().getSimpleName());
		if (cur != null && cur.bDrawParent && cur.getParent() != null)
			out.append(" over ").append(cur.getParent().getClass().getSimpleName());
		out.append('\n');
		for (UIScreen s : screens())
		{
			if (s != cur)
				out.append(s == MenuBarScreen.bar ? "menu bar:\n" : "tutorial:\n");
			for (String row : rows(s, s.controllsVector, null))
				out.append(row).append('\n');
		}
		out.append("money ").append(CGUserCareer.m_nMoney).append(" bet ").append(BlackjackBoard.m_nBetMoney);
		for (int d = 0; d < BlackjackPlayer.numOfDeck; d++)
			if (BlackjackPlayer.m_Cards[d] != null)
				out.append(" | hand ").append(d + 1).append(cards(BlackjackPlayer.m_Cards[d]))
						.append(" = ").append(BlackjackPlayer.cardsValue[d][0]).append('/').append(BlackjackPlayer.cardsValue[d][1]);
		out.append(" | dealer").append(cards(BlackjackDealer.m_Cards))
				.append(" = ").append(BlackjackDealer.cardsValue[0]).append('/').append(BlackjackDealer.cardsValue[1]);
		out.append(" | music ").append(CGSoundSystem.IsMusicPlayed() ? "plays" : "off").append('\n');
		return out.toString();
	}

	private List<UIScreen> screens()
	{
		List<UIScreen> list = new Vector<UIScreen>();
		if (UIScreen.GetCurrentScreen() != null)
			list.add(UIScreen.GetCurrentScreen());
		if (GameplayTutorial.CurrentTutorial != null)
			list.add(GameplayTutorial.CurrentTutorial);
		if (MenuBarScreen.bar != null && MenuBarScreen.bar != UIScreen.GetCurrentScreen())
			list.add(MenuBarScreen.bar);
		return list;
	}

	/** One row per visible control: id, kind, text, active, checked and its screen rectangle. */
	private List<String> rows(UIScreen s, Vector<UIControll> controls, UIPanel panel)
	{
		List<String> rows = new Vector<String>();
		float scale = UIScreen.m_fScreenScale;
		for (UIControll c : controls)
		{
			if (!c.isVisible)
				continue;
			float x = c.left, y = c.top;
			if (panel != null)
			{
				x += panel.left - panel.GetCurrentOffsetX();
				y += panel.top - panel.GetCurrentOffsetY();
			}
			float cx = x + c.width / 2, cy = y + c.height / 2;
			boolean inView = panel == null || cx >= panel.left && cx <= panel.left + panel.width && cy >= panel.top && cy <= panel.top + panel.height;
			String text = c instanceof UIStaticText && ((UIStaticText) c).text != null
					? " \"" + ApplicationData.defaultFont.decodeDynamicString(((UIStaticText) c).text).replace("\n", "\\n") + "\"" : "";
			rows.add("  " + c.controllID + " " + KINDS.charAt(c.m_nType) + text + (c.isActive ? "" : " inactive")
					+ (c.isChecked ? " checked" : "") + (inView ? "" : " scrolled-out") + " @" + (s.GetOffsetXForLayout(c.m_nLayout) + x * scale) + ","
					+ (s.GetOffsetYForLayout(c.m_nLayout) + y * scale) + "," + c.width * scale + "," + c.height * scale);
			if (c instanceof UIPanel)
				rows.addAll(rows(s, ((UIPanel) c).controllsVector, (UIPanel) c));
		}
		return rows;
	}

	private static float[] parseRect(String row)
	{
		String[] v = row.substring(row.lastIndexOf('@') + 1).split(",");
		return new float[] { Float.parseFloat(v[0]), Float.parseFloat(v[1]), Float.parseFloat(v[2]), Float.parseFloat(v[3]) };
	}

	private static String cards(Vector<BlackjackCard> cards)
	{
		StringBuilder b = new StringBuilder();
		for (BlackjackCard c : cards)
			b.append(' ').append(c.GetFaceup() ? c.GetName() + "hsdc".charAt(c.GetSuit()) : "??");
		return b.toString();
	}

	private static void copy(File from, File to) throws IOException
	{
		to.mkdirs();
		File[] files = from.listFiles();
		for (File f : files == null ? new File[0] : files)
			if (f.isFile())
				Files.copy(f.toPath(), new File(to, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
	}
}
