/*
 * Provides a code entry pad where ten digit buttons build a three-digit number. Each completed
 * number is matched against fixed codes that change the shared career state in CGUserCareer, such
 * as unlocking boards, adding money or resetting it. The constructor wires the digit buttons and
 * labels by an ID pattern. m_nCodeIndex counts how many digits of the current code have been
 * entered.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;

//#DebugName:ConsoleScreen
public class ConsoleScreen extends UIScreen {

	public static int m_nShowMemory = 0;
	public static int m_nShowFPS = 0;
	public static int m_nShowVersion = 0;

	protected static final int ID_BUTTON_BACK = 60;
	protected static final int ID_BUTTON_FIRSTDIGIT = 500;
	protected static final int ID_STATIC_FIRSTDIGIT = 501;

	private static final int ID_STATIC_CURRENT_CODE = 200;

	/**
	 * Holds the three digits. Entries are not cleared between codes, so a partly entered code is
	 * displayed mixed with digits left from the previous code.
	 */
	protected int[] m_arrCode = new int[3];
	protected int m_nCodeIndex = 0;
	private UIStaticText m_staticCurrentCode;
	
	public ConsoleScreen() {
		loadFromFile("/console_view.lrs");
		for (int i = 0; i < 10; ++i) {
			// Digit i uses button ID 500 + 10*i and label ID 501 + 10*i, so digit 3 uses button
			// 530 and label 531.
			int nDigitID = i * 10 + ID_BUTTON_FIRSTDIGIT;
			int nDigitTextID = i * 10 + ID_STATIC_FIRSTDIGIT;
			findByID(nDigitID).SetChangeSizeOnSelect(1.2f);
			UIStaticText staticText = (UIStaticText) findByID(nDigitTextID);
			staticText.setAlignment(3);
			staticText.setFontSize(40);
			staticText.setText(ApplicationData.defaultFont
					.encodeDynamicString(Integer.toString(i)));
		}
		m_staticCurrentCode = (UIStaticText) findByID(ID_STATIC_CURRENT_CODE);
		m_staticCurrentCode.setAlignment(3);
		m_staticCurrentCode.setFontSize(40);
		m_staticCurrentCode.setText(ApplicationData.defaultFont.encodeDynamicString(Integer.toString(0)));
		
		bDrawParent = true;
	}

	@Override
	public boolean onTouchUpAction(int nID) {
		boolean bProcessed = true;
		switch (nID) {
		case ID_BUTTON_BACK:
			onBack();
			break;
		case 500:
		case 510:
		case 520:
		case 530:
		case 540:
		case 550:
		case 560:
		case 570:
		case 580:
		case 590:
			// each digit button adds one digit to a three-digit code
			int nDigit = (nID - ID_BUTTON_FIRSTDIGIT) / 10;
			m_arrCode[m_nCodeIndex] = nDigit;
			m_nCodeIndex++;
			int nLastCode = 100 * m_arrCode[0] + 10 * m_arrCode[1] + m_arrCode[2];
			m_staticCurrentCode.setText(ApplicationData.defaultFont.encodeDynamicString(String.valueOf(nLastCode)));
			// After the third digit the code is run and the index returns to 0, which keeps it
			// within the three array slots. Pressing 1, 0, 4 gives 104, which adds 1000 money.
			if (m_nCodeIndex == 3) {
			    HandleCode(nLastCode);
				m_nCodeIndex = 0;				
			}
			break;
		default:
			bProcessed = false;
			break;
		}
		return bProcessed;
	}
	
	private void HandleCode(final int nCode)
	{
		switch(nCode)
		{
		case 0:
			break;
		case 100:
		case 101:
    		// Code 100 unlocks every board. Code 101 unlocks only the first locked board, because
    		// its break leaves the loop.
    		for (int i = 0; i<CGUserCareer.m_arrBoardUnlock.length;i++)
    		{
    		    if (nCode == 100)
    		    {
                    CGUserCareer.m_arrBoardUnlock[i] = true;		        
    		    }
    		    else
    		    {
        		    if (!CGUserCareer.m_arrBoardUnlock[i])
        		    {
        		        CGUserCareer.m_arrBoardUnlock[i] = true;
        		        break;
        		    }
    		    }
    		}
    		break;
		case 103:
			CGUserCareer.m_nMoney += 50; break;
		case 104:
			CGUserCareer.m_nMoney += 1000; break;
		case 105:
            CGUserCareer.m_nMoney += 10000; break;
		case 106:
            CGUserCareer.m_nMoney += 100000; break;
        case 300:
            CGUserCareer.Reset();
            break;
		}		
		
		// The sound plays for every completed code, including codes that match no case.
		CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);			
	}

	public void onUpdate(int deltaTimeInMs) {
		super.onUpdate(deltaTimeInMs);
		// The pad also forwards the frame time to NewTableScreen.UpdateNews while it is open.
		NewTableScreen.UpdateNews(deltaTimeInMs);		
	}

	@Override
	public void onBack() {
		SetNextScreen(null);
		StartAnimationOut();
		readyForClose = true;
	}
}
