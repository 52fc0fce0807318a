/*
 * Builds and runs the table-selection menu: six board items sit in a horizontally scrolled panel,
 * each showing its name and either its min/max limits or its unlock price, depending on
 * CGUserCareer.IsBoardUnlock. A swipe or a nav button sets m_DestItem, and onUpdate lerps the
 * panel offset toward m_DestItem * itemOffset until it is close enough to commit currItem and swap
 * the page-dot textures. A touch-up on the current board's play button opens the loading screen, a
 * not-enough-money prompt or a locked-table prompt, and the other buttons open side screens.
 * keyTouchEvent matches a tap sequence along the bottom edge to open the console. currItem is
 * static, so a new menu instance reopens on the last chosen board.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core.TouchCommand;
import dormerix.core_gui.UIButton;
import dormerix.core_gui.UIControll;
import dormerix.core_gui.UIImage;
import dormerix.core_gui.UIPanel;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gameplay.BlackjackBoard;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.system.Options;

public class MainMenuScreen extends UIScreen
{
    private float destOffset;
    /**
     * Set to 1 or 2 when a scroll settles, depending on which side of destOffset the panel offset
     * was; once the offset reaches or crosses destOffset, onUpdate plays the menu sound and sets
     * this to 3, so the sound plays once per scroll.
     */
    private int soundItem;
    private boolean panelTouch;
    /**
     * Number of board items; the setup loops, the per-frame loops and the itemOffset divisor use
     * it, while the navigation bounds write the last index as 5.
     */
    private final int items = 6;

    private static final int ID_BUTTON_CLOSE = 2100;
    // cards background
    private static final int ID_IMAGE_ITEM_BG = 1100;
    /**
     * These per-board IDs are bases: board i uses base + i * 20, so board 2's play button is 1101
     * + 40 = 1141 and its lights image is 1110 + 40 = 1150.
     */
    private static final int ID_BUTTON_PLAY = 1101;
    private static final int ID_IMAGE_CURRENT_ITEM_LIGHTS = 1110;
    private static final int ID_BUTTON_HEADER = 1102;
    private static final int ID_BUTTON_PLAY_LARGE_COIN = 1103;
    private static final int ID_BUTTON_PLAY_SMALL_COIN = 1104;
    private static final int ID_IMAGE_TOMBSTONE = 1106;
    private static final int ID_STATIC_BOARD_NAME = 1115;
    private static final int ID_STATIC_BOARD_MIN = 1116;
    private static final int ID_STATIC_BOARD_MAX = 1117;
    private static final int ID_STATIC_PLAY = 1118;
    private static final int ID_STATIC_UNLOCK = 1119;
    private static final int ID_BUTTON_SETTINGS = 2130;
    protected static final int ID_BUTTON_HELP = 2160;
    private static final int ID_BUTTON_SELECT_CARD_SUIT = 2150;
    private static final int ID_BUTTON_STATISTICS = 2140;
    private static final int ID_BUTTON_OPTIONS = 2110;
    /**
     * Page dots use a stride of 1 instead: board i's dot is 3200 + i.
     */
    private static final int ID_IMAGE_CURR_ITEM = 3200;
    private static final int ID_BUTTON_NAV_LEFT = 2200;
    private static final int ID_BUTTON_NAV_RIGHT = 2210;

    /**
     * Static, so it survives when the menu is rebuilt; the constructor positions the panel and the
     * scroll state from it.
     */
    static private int currItem = 0;
    /**
     * Panel x-offset distance between two neighbouring boards; board i sits at i * itemOffset.
     */
    private float itemOffset = 0;

    // scrolling parameters
    private float[] m_arrItemScale = new float[items];
    private float[] m_arrDestItemScale = new float[items];

    /**
     * Countdown in milliseconds before FreeMoneyScreen opens after the money has run out; 0 means
     * no countdown is running.
     */
    private int m_nFreeMoneyDelay = 0;
    /**
     * Total elapsed seconds, used as the time input for the pulsing scale.
     */
    private float m_DeltaTimeAccumulator = 0;

    private UIPanel panel;
    /**
     * Index 0 holds the small dot for other boards and index 1 the big dot for the current board.
     */
    private CGTexture[] itemDotTexture;

    /**
     * Board the panel is scrolling to; while it differs from currItem a scroll is in progress.
     */
    private int m_DestItem = 0;

    /**
     * Panel offset animated during a scroll and written back to the panel every update.
     */
    private float m_CurrOffset = 0;

    // secret touch sequence along the bottom edge (false = left, true = right) that opens the console
    private static final boolean[] m_ConsoleTargetLatches = {false, false, false, true};
    /**
     * Count of taps that have matched m_ConsoleTargetLatches so far; a non-matching tap in the
     * bottom band resets it to 0.
     */
    private int m_ConsoleLatchesIndex = 0;

    public MainMenuScreen()
    {
        // The view must be loaded first, because every findByID call below looks up controls it
        // creates.
        loadFromFile("/main_menu_view.lrs");

        // setup controlls
        for(int i=0; i<items; i++)
        {

            m_arrItemScale[i] = 1f;
            m_arrDestItemScale[i] = 1f;

            int offset = i*20;

            // un-persist buttons
            ((UIButton)findByID(offset + ID_BUTTON_PLAY)).setTextures(null, null, null);

            ((UIStaticText)findByID(offset +ID_STATIC_BOARD_NAME)).SetFontID(1);
            ((UIStaticText)findByID(offset +ID_STATIC_BOARD_NAME)).setFontSize(50);
            ((UIStaticText)findByID(offset +ID_STATIC_BOARD_NAME)).setAutoSize(true);
            ((UIStaticText)findByID(offset +ID_STATIC_BOARD_NAME)).setAlignment(3);
            ((UIStaticText)findByID(offset +ID_STATIC_BOARD_NAME)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_TABLE_NAME_" + (i+1)));

            // This one flag picks which labels, images and play text the board shows.
            boolean bBoardIsUnlocked = CGUserCareer.IsBoardUnlock(i);

            ((UIStaticText)findByID(offset +ID_STATIC_BOARD_MIN)).SetFontID(1);
            ((UIStaticText)findByID(offset +ID_STATIC_BOARD_MIN)).setFontSize(30);
            ((UIStaticText)findByID(offset +ID_STATIC_BOARD_MIN)).setAutoSize(true);
            ((UIStaticText)findByID(offset +ID_STATIC_BOARD_MIN)).setAlignment(3);

            ((UIStaticText)findByID(offset +ID_STATIC_BOARD_MAX)).SetFontID(1);
            ((UIStaticText)findByID(offset +ID_STATIC_BOARD_MAX)).setFontSize(30);
            ((UIStaticText)findByID(offset +ID_STATIC_BOARD_MAX)).setAutoSize(true);
            ((UIStaticText)findByID(offset +ID_STATIC_BOARD_MAX)).setAlignment(3);

            ((UIStaticText)findByID(offset +ID_STATIC_UNLOCK)).SetFontID(1);
            ((UIStaticText)findByID(offset +ID_STATIC_UNLOCK)).setFontSize(30);
            ((UIStaticText)findByID(offset +ID_STATIC_UNLOCK)).setAutoSize(true);
            ((UIStaticText)findByID(offset +ID_STATIC_UNLOCK)).setAlignment(3);

            // An unlocked board shows its min and max limits, and a locked one shows only its
            // unlock price.
            findByID(offset +ID_STATIC_BOARD_MIN).setVisible(bBoardIsUnlocked);
            findByID(offset +ID_STATIC_BOARD_MAX).setVisible(bBoardIsUnlocked);
            findByID(offset +ID_STATIC_UNLOCK).setVisible(!bBoardIsUnlocked);

            if(bBoardIsUnlocked)
            {
                ((UIStaticText)findByID(offset +ID_STATIC_BOARD_MIN)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_MIN") + ApplicationData.defaultFont.encodeDynamicString(" " + CGUserCareer.m_sBoardMin[i] + CGUserCareer.currencySymbol));
                ((UIStaticText)findByID(offset +ID_STATIC_BOARD_MAX)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_MAX") + ApplicationData.defaultFont.encodeDynamicString(" " + CGUserCareer.m_sBoardMax[i] + CGUserCareer.currencySymbol));
            }
            else
            {
                ((UIStaticText)findByID(offset +ID_STATIC_UNLOCK)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_UNLOCK") + ApplicationData.defaultFont.encodeDynamicString(" " + CGUserCareer.m_arrBoardUnlockMoney[i] + CGUserCareer.currencySymbol));
            }

            ((UIStaticText)findByID(offset + ID_STATIC_PLAY)).setFontSize(40);
            ((UIStaticText)findByID(offset + ID_STATIC_PLAY)).setAutoSize(true);
            ((UIStaticText)findByID(offset + ID_STATIC_PLAY)).setAlignment(3);

            // A locked board swaps its card background for the tombstone image and gets the locked
            // text instead of the play text.
            if(!bBoardIsUnlocked)
            {
                findByID(offset + ID_IMAGE_ITEM_BG).setVisible(false);
                findByID(offset + ID_IMAGE_TOMBSTONE).setVisible(true);
                ((UIStaticText)findByID(offset + ID_STATIC_PLAY)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_LOCKED"));
            }
            else
            {
                findByID(offset + ID_IMAGE_ITEM_BG).setVisible(true);
                findByID(offset + ID_IMAGE_TOMBSTONE).setVisible(false);
                ((UIStaticText)findByID(offset + ID_STATIC_PLAY)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_PLAY"));
            }

            findByID(offset + ID_BUTTON_HEADER).setVisible(bBoardIsUnlocked);

            findByID(offset + ID_BUTTON_PLAY_LARGE_COIN).setVisible(bBoardIsUnlocked);
            ((UIImage)findByID(offset + ID_BUTTON_PLAY_LARGE_COIN)).StartAnimation(eAnimation_Idle, 0, 64);

            findByID(offset + ID_BUTTON_PLAY_SMALL_COIN).setVisible(bBoardIsUnlocked);
            ((UIImage) findByID(offset + ID_BUTTON_PLAY_SMALL_COIN)).StartAnimation(eAnimation_Idle, 0, 64);

            // The lights start hidden; onUpdate shows them for the current board once no scroll is
            // pending and the board is unlocked.
            findByID(offset + ID_IMAGE_CURRENT_ITEM_LIGHTS).setVisible(false);

        }

        // set offsets
        panel = (UIPanel)findByID(1000);
        // Spreads the panel's scroll range over the five gaps between six boards; for example, a
        // max offset of 3000 and a width of 500 give (3000 - 500) / 5 = 500 per board.
        itemOffset = (panel.GetMaxOffsetX() - panel.width) / (items -1);
        SetPanelOffset();
        itemDotTexture = new CGTexture[2];
        itemDotTexture[0] = TextureManager.CreateFilteredTexture("/menu/dot_green_small.png");
        itemDotTexture[1] = TextureManager.CreateFilteredTexture("/menu/dot_green_big.png");

        // The dot lookup is null-checked, as it is everywhere a dot is looked up, so a view
        // without a dot for this index is tolerated.
        if(findByID(ID_IMAGE_CURR_ITEM + currItem) != null)
        {
            ((UIImage)findByID(ID_IMAGE_CURR_ITEM + currItem)).setTexture(itemDotTexture[1]);
            findByID(ID_IMAGE_CURRENT_ITEM_LIGHTS + (currItem * 20)).setVisible(false);
        }

        m_nModalScreen = 1;
        ApplicationData.setMainMenuMode();
        ApplicationData.CheckMusic();

        // transitions
        SetTransition(eTransitionType_Black, eTransitionType_None, 200);

        ((MenuBarScreen)MenuBarScreen.bar).ShowPauseButton(false);

        // Destination and offset both match currItem, so the first update takes the idle branch
        // instead of animating.
        m_DestItem = currItem;
        m_CurrOffset = currItem * itemOffset;
    }

    private void UploadStaticLabel(int controlID, String stringID)
    {
        String text = ApplicationData.lp.getTranslatedString(Options.languageID, stringID);
        UIStaticText control = (UIStaticText)findByID(controlID);
        control.SetFontID(1);
        control.setFontSize(40);
        control.setAutoSize(true);
        control.setAlignment(3);
        control.setText(text);
    }

    /**
     * Jumps straight to the current board's offset with no animation.
     */
    public void SetPanelOffset()
    {
        ((UIPanel)findByID(1000)).SetOffsetX(currItem * itemOffset);
    }

    public void drawForeground()
    {
        super.drawForeground();

        MenuBarScreen.bar.paint();
    }

    /**
     * Clears the full screen with one fixed color instead of drawing a background image.
     */
    public void drawBackground()
    {
        Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
    }

    /**
     * Back minimizes the app, while the logo screens quit it.
     */
    public void onBack()
    {
        ApplicationData.MinimizeApp();
    }

    public void onUpdate(int deltaTime)
    {
        super.onUpdate(deltaTime);

        m_DeltaTimeAccumulator += deltaTime / 1000f;

        MenuBarScreen.bar.onUpdate(deltaTime);

        float t = (deltaTime / 1000f);

        // Read before this update sets the offset, so the sound check below compares the previous
        // frame's position.
        float offset = panel.GetCurrentOffsetX();

        UIImage backgroundItemImage = ((UIImage)findByID((currItem * 20) + ID_IMAGE_CURRENT_ITEM_LIGHTS));

        // Idle branch: no scroll is pending, so drags are turned into a new destination and the
        // panel is held at the committed offset.
        if(m_DestItem == currItem)
        {
            // Resets the lerp factor so the next scroll starts from a factor of 0.
            m_ScrollAccumulator = 0f;

            backgroundItemImage.setVisible(CGUserCareer.IsBoardUnlock(currItem));

            // A drag below -5 moves to the next board (higher index) and one above 5 moves to the
            // previous board; NavigateLeft raises the index and NavigateRight lowers it.
            if(panel.GetTouchX() < -5 && currItem < 5)
            {
                NavigateLeft();
            }
            else if(panel.GetTouchX() > 5 && currItem > 0)
            {
                NavigateRight();
            }

            // Pins the panel to the committed offset, so a drag cannot leave it between boards.
            panel.SetOffsetX(m_CurrOffset);
        }
        else
        {
            backgroundItemImage.setVisible(false);

            // The lerp factor is the total time since the scroll started, so each step covers a
            // growing share of the remaining distance. Moving from 0 to 500 with 0.1 s frames
            // gives 50 after the first step (factor 0.1), then 50 + 0.2 * 450 = 140.
            m_ScrollAccumulator += t;
            m_CurrOffset = Lerp(m_CurrOffset, m_DestItem * itemOffset, m_ScrollAccumulator);
            panel.SetOffsetX(m_CurrOffset);

            // Within 1.5 units of the target, the scroll counts as finished: the old dot shrinks,
            // currItem is committed and the new dot grows.
            if(Math.abs(m_CurrOffset - (m_DestItem * itemOffset)) < 1.5f)
            {
                if(findByID(ID_IMAGE_CURR_ITEM + currItem) != null)
                {
                    ((UIImage)findByID(ID_IMAGE_CURR_ITEM + currItem)).setTexture(itemDotTexture[0]);
                }

                currItem = m_DestItem;

                if(findByID(ID_IMAGE_CURR_ITEM + currItem) != null)
                {
                    ((UIImage)findByID(ID_IMAGE_CURR_ITEM + currItem)).setTexture(itemDotTexture[1]);
                }

                if (offset <= destOffset)
                {
                    soundItem = 1;
                }
                else
                {
                    soundItem = 2;
                }
            }
        }

        if ((soundItem == 1) && (offset >= destOffset) ||
           (soundItem == 2) && (offset <= destOffset))
        {
            soundItem = 3;
            CGSoundSystem.Play(CGSoundSystemEnums.eMenu3, false);
        }

        // Clears the drag delta, so one swipe causes one navigation rather than repeating every
        // update.
        panel.SetTouchX(0);


        // Only the current board's play button is active, so taps on the partly visible
        // neighbouring boards do nothing.
        for(int i = 0 ; i<items ; i++)
        {
            findByID(ID_BUTTON_PLAY + (i * 20)).setActive(i == currItem);
        }


        // The delay check stops the countdown from restarting on every update while it is already
        // running.
        if (CGUserCareer.m_nMoney <= 0 && m_nFreeMoneyDelay <= 0)
        {
            m_nFreeMoneyDelay = 1000;
        }

        if(m_nFreeMoneyDelay > 0)
        {
            m_nFreeMoneyDelay -= deltaTime;

            if(m_nFreeMoneyDelay <= 0)
            {
                // Opens the free-money screen as a child of this menu, with the menu as its
                // parent.
                UIScreen.SetNextScreen(new FreeMoneyScreen());
                UIScreen.GetNextScreen().StartAnimationIdle();
                UIScreen.GetNextScreen().setParent(this);
                readyForClose = true;
            }
        }

        // With base 1, amplitude 0.1 and frequency 0.5, the scale rises and falls between 1.0 and
        // 1.1 over a 2-second period.
        float value = Triangle(m_DeltaTimeAccumulator, 1f, 0.1f, 0.5f, 0);

        for(int i=0; i < items; i++)
        {
            findByID(20 * i + ID_BUTTON_PLAY_LARGE_COIN).SetScale(value);
            findByID(20 * i + ID_BUTTON_PLAY_SMALL_COIN).SetScale(value);
        }

        UIControll navL = findByID(ID_BUTTON_NAV_LEFT);
        UIControll navR = findByID(ID_BUTTON_NAV_RIGHT);

        // Each arrow is hidden at its end of the range: the left one on board 0 and the right one
        // on board 5.
        navL.setVisible(CanNavigateLeft());
        navR.setVisible(CanNavigateRight());

        navL.SetScale(value);
        navR.SetScale(value);
    }

    /**
     * Moves the destination one board toward index 0, clamped so it never goes below 0.
     */
    private void NavigateRight()
    {
        m_DestItem = Math.max(0, currItem - 1);
    }

    /**
     * Moves the destination one board toward index 5, clamped so it never goes above 5.
     */
    private void NavigateLeft()
    {
        m_DestItem = Math.min(currItem + 1, 5);
    }

    private boolean CanNavigateLeft()
    {
        return currItem > 0;
    }

    private boolean CanNavigateRight()
    {
        return currItem < 5;
    }

    private boolean IsScrollDone()
    {
        return m_DestItem == currItem;
    }

    private float m_ScrollAccumulator = 0;

    /**
     * Returns a at l = 0 and b at l = 1; l is not clamped, so values above 1 go past b.
     */
    public static float Lerp(float a, float b, float l)
    {
        return (a + (l*(b - a)));
    }

    /**
     * Uses floor, so negative inputs also map into [0, 1): Frac(-0.25) = -0.25 - (-1) = 0.75.
     */
    private static float Frac(float value)
    {
        return (value - (float)Math.floor(value));
    }

    // triangle
    public static float Triangle(float time, float baseVal, float amplitude, float frequency, float phase)
    {

//	amplitude : +/- value to oscillate about the base Val
//	baseVal: the average value around which the signal oscillates

        float input = Frac((time + phase) * frequency);
        float output;

        // output will range from -1 to 1 based on time t

        if (input < 0.25f)
        {
            // First quarter of the cycle rises from 0 to 1; for example, input 0.125 gives 0.5.
            output = 4f * (input);
        }
        else if(input < 0.75f)
        {
            // Middle half falls from 1 to -1; input 0.5 gives 1 - 4 * 0.25 = 0.
            output = 1f - 4f * (input - 0.25f);
        }
        else
        {
            // Last quarter climbs from -1 back to 0, so the wave joins up with the next cycle.
            output = (4f * (input - 0.75f)) - 1f;
        }
        // Maps the wave from [-1, 1] to [baseVal, baseVal + amplitude], so baseVal is the lowest
        // value rather than the midpoint.
        return (amplitude * (.5f * (1f + output)) + baseVal);
    }

    /**
     * Storing id in the static currItem makes the menu reopen on this board. The board is
     * initialized before the loading screen is queued, and clearing the parent means the menu is
     * not kept as its parent.
     */
    private void PlayGame(int id)
    {
        currItem = id;
        BlackjackBoard.Init(id);
        CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
        setParent(null);
        UIScreen.SetNextScreen(new LoadingScreen());
        UIScreen.GetNextScreen().StartAnimationIdle();
        readyForClose = true;
    }

    private void ShowStatistics()
    {
        CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
        setParent(null);
        UIScreen.SetNextScreen(new StatisticsScreen());
        UIScreen.GetNextScreen().StartAnimationIdle();
        readyForClose = true;
    }

    private void ShowGameSettings()
    {
        CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
        setParent(null);
        UIScreen.SetNextScreen(new GameplaySettingsScreen());
        UIScreen.GetNextScreen().StartAnimationIdle();
        readyForClose = true;
    }

    private void ShowSelectCardSuit()
    {
        CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
        setParent(null);
        UIScreen.SetNextScreen(new SelectCardsSuit());
        UIScreen.GetNextScreen().StartAnimationIdle();
        readyForClose = true;
    }

    /**
     * Returns true only for a board's play button or help; every other branch falls through to
     * false, even when it has opened a screen.
     */
    public boolean onTouchUpAction(final int nID)
    {
        boolean result = true;

        for (int i = 0; i < items; i++)
        {
            if(nID == ID_BUTTON_PLAY + (i * 20))
            {
                if (CGUserCareer.IsBoardUnlock(i))
                {
                    // Entry is checked against the numeric minimum in m_arrBoardMin, while the
                    // labels display the m_sBoardMin values.
                    if (CGUserCareer.m_nMoney >= CGUserCareer.m_arrBoardMin[i])
                    {
                        PlayGame(i);
                    }
                    else
                    {
                        CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
                        UIScreen.SetNextScreen(new NotEnoughMoneyScreen(CGUserCareer.m_arrBoardMin[i]));
                        UIScreen.GetNextScreen().StartAnimationIdle();
                        UIScreen.GetNextScreen().setParent(this);
                        readyForClose = true;
                    }
                }
                else
                {
                    CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
                    UIScreen.SetNextScreen(new TableLockedScreen(i));
                    UIScreen.GetNextScreen().StartAnimationIdle();
                    UIScreen.GetNextScreen().setParent(this);
                    readyForClose = true;
                }
                return result;
            }
        }

        if (nID == ID_BUTTON_STATISTICS)
        {
            ShowStatistics();
        }
        else if (nID == ID_BUTTON_SETTINGS)
        {
            ShowGameSettings();
        }
        else if (nID == ID_BUTTON_SELECT_CARD_SUIT)
        {
            ShowSelectCardSuit();
        }
        else if (nID == ID_BUTTON_CLOSE)
        {
            // Resumes the parent's afterPause before showing the abort prompt with this menu as
            // its parent.
            if(getParent() != null)
                getParent().afterPause();

            UIScreen.SetNextScreen(new AbortAppScreen());
            UIScreen.GetNextScreen().setParent(this);
            UIScreen.GetNextScreen().StartAnimationIdle();
            readyForClose = true;
        }
        else if (nID == ID_BUTTON_OPTIONS)
        {
            // Options replaces the current screen at once, with the old current screen as parent,
            // and clears the next screen, instead of closing this menu through readyForClose.
            UIScreen.SetNextScreen(new SettingsScreen());
            UIScreen.GetNextScreen().StartAnimationIdle();
            UIScreen.GetNextScreen().setParent(UIScreen.GetCurrentScreen());
            UIScreen.SetCurrentScreen(UIScreen.GetNextScreen());
            UIScreen.SetNextScreen(null);
        }
        else if (nID == ID_BUTTON_HELP)
        {
            CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
            UIScreen.SetNextScreen(new HelpScreen());
            UIScreen.GetNextScreen().StartAnimationIdle();
            UIScreen.GetNextScreen().setParent(this);
            readyForClose = true;
            return result;
        }
        else if(IsScrollDone())
        {
            if(nID == ID_BUTTON_NAV_LEFT)
            {
                NavigateRight();
            }
            else if(nID == ID_BUTTON_NAV_RIGHT)
            {
                NavigateLeft();
            }
        }

        result = false;

        return result;
    }

    public boolean keyTouchEvent(TouchCommand touch)
    {
        if(touch.onPressed == 1)
        {
            // Coordinates are taken as fractions of the screen: the band is where areaY is above
            // 85% of the height, and the side strips are the outer 15% of the width at each edge.
            float screenKoef = (float)touch.areaX / (float)ApplicationData.screenWidth;
            boolean verticalBorder = ((float)touch.areaY / (float)ApplicationData.screenHeight) > 0.85f;
            boolean leftBorder = screenKoef < 0.15f;
            boolean rightBorder = screenKoef > 0.85f;

            // Only presses inside the band change the sequence state, so taps elsewhere neither
            // advance nor reset it. A band tap in the middle or on the wrong side resets it; for
            // example, left, left, left, right opens the console.
            if(verticalBorder)
            {
                final boolean targetSide = m_ConsoleTargetLatches[m_ConsoleLatchesIndex];
                if(!targetSide && leftBorder)
                {
                    m_ConsoleLatchesIndex++;
                }
                else if(targetSide && rightBorder)
                {
                    m_ConsoleLatchesIndex++;
                }
                else
                {
                    m_ConsoleLatchesIndex = 0;
                }
            }

            // A complete match of all four taps resets the index, so the sequence has to be
            // entered again next time.
            if(m_ConsoleLatchesIndex == m_ConsoleTargetLatches.length)
            {
                m_ConsoleLatchesIndex = 0;
                CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
                UIScreen.SetNextScreen(new ConsoleScreen());
                UIScreen.GetNextScreen().StartAnimationIdle();
                UIScreen.GetNextScreen().setParent(this);
                readyForClose = true;
            }
        }

        // Every press still goes to the base handler, including the taps that opened the console.
        return super.keyTouchEvent(touch);
    }

    public void onExternalMethod(int nCommand)
    {

    }
}
