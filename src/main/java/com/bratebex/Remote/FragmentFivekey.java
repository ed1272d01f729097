/*
 * Turns taps on a five-way pad, volume, home, back and menu buttons, plus finger movement on a
 * touch-pad view, into short colon-separated text messages written to the shared static output
 * stream tmpOut. Key buttons go from onClick to sendKey. Touch-pad movement goes from the
 * mouseView callback to sendMouseMove and sendMouseKey. Holding the mouseleft image goes through
 * onTouch to the drag flag senders. The static mouseDrag flag is shared with MyGestureListener,
 * whose callbacks run first on each touch-pad event, and a small bundle kept in the fragment
 * arguments across view rebuilds stops the upgrade service from being started again.
 */
package com.bratebex.Remote;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bratebex.effect.AppData;
import com.bratebex.effect.jnsVibrator;
import com.bratebex.upgrade.upgradeService;
import com.bratebex.upgrade.util.isPad;
import com.bratebex.upgrade.util.netState;
import com.bratebex.view.circleButon;
import com.bratebex.view.mouseView;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FragmentFivekey extends Fragment implements View.OnClickListener, View.OnTouchListener {
    public static final String ARG_PARAM1 = "address";
    private static final String TAG = "FragmentFivekey";
    /**
     * upCode (0) is the only action value any caller passes to sendKey, so every key message ends
     * in ":0:".
     */
    private static final int upCode = 0;
    private static final int downCode = 1;
    private static final int leftCode = 2;
    private static final int rightCode = 3;
    /**
     * Shared stream that every send method writes to and that the IOException handlers and
     * onDestroy close; nothing in this class assigns it, so it must be set before the first button
     * or touch-pad event.
     */
    public static OutputStream tmpOut = null;
    /**
     * Drag state shared with MyGestureListener: 1 while mouseleft is held or a scroll or long
     * press has begun, 0 after a release or fling. It starts at 3, which is neither value, so
     * onScroll does nothing until something first sets it to 0.
     */
    public static int mouseDrag = rightCode;
    private BluetoothAdapter mAdapter;
    private InputStream tmpIn = null;
    private Context mContext;
    private GestureDetector mGestureDetector;
    private circleButon upBtn;
    private circleButon downBtn;
    private circleButon leftBtn;
    private circleButon rightBtn;
    private circleButon centerBtn;
    private ImageView volumnAdd;
    private ImageView volumnSub;
    private ImageView homeBtn;
    private ImageView backBtn;
    private ImageView menuBtn;
    private ImageView connBtn;
    private ImageView settingBtn;
    private ImageView mouseleft;

    private ImageView keyModeBtn;
    private ImageView mouseModeBtn;
    private int modeFlag = 0;

    private RelativeLayout keylayout;
    private RelativeLayout mouseLayout;

    private String address;
    private mouseView mousview;
    private Bundle savedState;

    /**
     * Read from the saved arguments bundle in restoreState; while it is false, onActivityCreated
     * may start the upgrade service.
     */
    private boolean upgradeFlag = false;

    private static final String ARG_PARAM2 = "param2";


    private String mParam2;


    /**
     * Stores the address under ARG_PARAM1 and param2 under ARG_PARAM2. Creating the fragment this
     * way matters because the save and restore helpers call methods on getArguments() without a
     * null check.
     */
    public static FragmentFivekey newInstance(String param1, String param2) {
        FragmentFivekey fragment = new FragmentFivekey();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public FragmentFivekey() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        if (getArguments() != null) {
            address = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d(TAG, "onActivityCreated");
        // Restoring first means a view rebuilt after the settings fragment is popped sees
        // upgradeFlag true and skips the service. On the first creation no UPGRADE bundle exists
        // yet, so the flag stays false.
        restoreStateFromArguments();
        // The service starts only when netState reports a type other than -1 for MainActivity's
        // static context.
        if (!upgradeFlag && netState.getAPNType(MainActivity.context) != -1) {
            Intent mIntent = new Intent(getActivity(), upgradeService.class);
            getActivity().startService(mIntent);
        }
    }

    /**
     * Computes the screen diagonal in inches from pixel size and per-axis DPI, and treats 7 inches
     * or more as a tablet. Example: 1080x1920 at 480 dpi gives 2.25 and 4 inches, a diagonal of
     * about 4.59, so the result is false. The touch-pad callback calls it on every move event.
     */
    private boolean isPad() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        double x = Math.pow(screenWidth / dm.xdpi, 2);
        double y = Math.pow(screenHeight / dm.ydpi, 2);
// screenInches 为屏幕的物理尺寸
        double screenInches = Math.sqrt(x + y);
        Log.d(TAG, "screenInches" + screenInches);
        if (screenInches >= 7.0)
            return true;
        else
            return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView ");
        View v = null;
        // The layout is chosen by the util isPad class, not by the private isPad() method above.
        if (isPad.isPad(getActivity()))
            v = inflater.inflate(R.layout.main_pad, container, false);
        else
            v = inflater.inflate(R.layout.main, container, false);
        // Both mode layouts are looked up here so the keymode and mousemode clicks in onClick can
        // toggle between them.
        keylayout = (RelativeLayout) v.findViewById(R.id.keylayout);
        mouseLayout = (RelativeLayout) v.findViewById(R.id.mouselayout);

        volumnAdd = (ImageView) v.findViewById(R.id.volumn_add);
        volumnSub = (ImageView) v.findViewById(R.id.volumn_sub);
        homeBtn = (ImageView) v.findViewById(R.id.homeBtn);
        backBtn = (ImageView) v.findViewById(R.id.backBtn);
        menuBtn = (ImageView) v.findViewById(R.id.menuBtn);

        connBtn = (ImageView) v.findViewById(R.id.connBtn);
        settingBtn = (ImageView) v.findViewById(R.id.settingBtn);
        keyModeBtn = (ImageView) v.findViewById(R.id.keymode);
        mouseModeBtn = (ImageView) v.findViewById(R.id.mousemode);
        mouseleft = (ImageView) v.findViewById(R.id.mouseleft);
        homeBtn.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        connBtn.setOnClickListener(this);
        volumnAdd.setOnClickListener(this);
        volumnSub.setOnClickListener(this);
        settingBtn.setOnClickListener(this);
        keyModeBtn.setOnClickListener(this);
        menuBtn.setOnClickListener(this);
        mouseModeBtn.setOnClickListener(this);

        upBtn = (circleButon) v.findViewById(R.id.up);
        downBtn = (circleButon) v.findViewById(R.id.down);
        leftBtn = (circleButon) v.findViewById(R.id.left);
        rightBtn = (circleButon) v.findViewById(R.id.right);
        centerBtn = (circleButon) v.findViewById(R.id.center);
        upBtn.setOnClickListener(this);
        downBtn.setOnClickListener(this);
        leftBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
        centerBtn.setOnClickListener(this);
        mouseleft.setOnTouchListener(this);

        mousview = (mouseView) v.findViewById(R.id.mouse);
        // The detector passes touch-pad events to MyGestureListener, which updates the shared
        // mouseDrag flag.
        mGestureDetector = new GestureDetector(getActivity(), new MyGestureListener(getActivity()));
        mousview.setCallBackTouchEvent(new mouseView.CallBackTouchEvent() {
            // x0/y0 hold the last move position and are used for relative deltas. x1/y1 keep the
            // press point for the click test. All four are truncated to int.
            int x0 = 0, y0 = 0;
            int x1 = 0, y1 = 0;
            int dx = 0, dy = 0;

            @Override
            public int TouchCode(MotionEvent mEvent) {
                // Feeding the detector first lets onScroll and onFling change mouseDrag before
                // this callback reads it.
                mGestureDetector.onTouchEvent(mEvent);
                if (mEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    x1 = x0 = (int) mEvent.getX();
                    y1 = y0 = (int) mEvent.getY();
                }
                if (mEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    // Movement is scaled by 2.5 on tablets and 1.5 on phones, then cast to int,
                    // which truncates toward zero. For example, a 10 px phone move gives dx 15,
                    // and a -3 px move gives -4 (from -4.5).
                    if (isPad())
                    {
                        dx = (int) (2.5 * (mEvent.getX() - x0));
                        dy = (int) (2.5 * (mEvent.getY() - y0));
                    }
                    else
                    {
                        dx = (int) (1.5 * (mEvent.getX() - x0));
                        dy = (int) (1.5 * (mEvent.getY() - y0));
                    }

                    // Moving the reference point after every event makes each message carry only
                    // the change since the previous event, not the change since the press.
                    x0 = (int) mEvent.getX();
                    y0 = (int) mEvent.getY();
                    if (mouseDrag == 1) {
                        sendMouseMove(dx, dy);
                    } else {
                        sendMouseMove(dx, dy);
                    }
                }

                if (mEvent.getAction() == MotionEvent.ACTION_UP) {
                    Log.d(TAG, "mouseDrag:" + mouseDrag);
                    if (mouseDrag == 0) {
                        Log.d(TAG, "sendDragUpFlag:" + mouseDrag);
                    }

                    // a release within 10 px of the press point counts as a click
                    if (((mEvent.getX() < x1 + 10) && (mEvent.getX() > x1 - 10)) && ((mEvent.getY() < y1 + 10) && (mEvent.getY() > y1 - 10))) {
                        Log.d(TAG, "ACTION_CLICK");
                        sendMouseKey();
                    }
                }
                return 0;
            }
        });

        mouseleft.setOnTouchListener(this);
        return v;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d(TAG, "onSaveInstanceState");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(TAG, "onDestroyView");
        // Writes the UPGRADE bundle into the arguments, which outlive the view, so the next
        // onActivityCreated after the view is rebuilt skips the upgrade service.
        saveStateToArguments();
    }

    private void saveStateToArguments() {
        savedState = saveState();
        if (savedState != null) {
            Bundle b = getArguments();
            b.putBundle("UPGRADE", savedState);
        }
    }

    private Bundle saveState() {
        Bundle state = new Bundle();
        // Always records true, because by the time a view is destroyed, onActivityCreated has
        // already had its one chance to start the service.
        state.putBoolean("upgradeFlag", true);
        return state;
    }

    private boolean restoreStateFromArguments() {
        savedState = getArguments().getBundle("UPGRADE");
        if (savedState != null) {
            restoreState();
            return true;
        }
        return false;
    }

    private void restoreState() {
        if (savedState != null) {
            upgradeFlag = savedState.getBoolean("upgradeFlag");
            Log.d(TAG, "upgradeFlag:" + upgradeFlag);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Vibrates only when the preference read through AppData is true. Each key case calls it
     * before sending, so the feedback comes before the write.
     */
    public void effect() {
        if (AppData.getSharePreference(getActivity()))
            jnsVibrator.turnOutVibrator(getActivity());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.up:
                Log.d(TAG, "upBtn");
                effect();
                // Each button sends a single message with upCode as the action; for example, the
                // up button produces "k:103:0:" through sendKey.
                sendKey(KeyEvent.KEYCODE_DPAD_UP, upCode);
                break;
            case R.id.center:
                Log.d(TAG, "centerBtn");
                effect();
                sendKey(KeyEvent.KEYCODE_DPAD_CENTER, upCode);
                break;
            case R.id.left:
                Log.d(TAG, "leftBtn");
                effect();
                sendKey(KeyEvent.KEYCODE_DPAD_LEFT, upCode);
                break;
            case R.id.right:
                effect();
                Log.d(TAG, "rightBtn");
                sendKey(KeyEvent.KEYCODE_DPAD_RIGHT, upCode);
                break;
            case R.id.down:
                Log.d(TAG, "downBtn");
                effect();
                sendKey(KeyEvent.KEYCODE_DPAD_DOWN, upCode);
                break;
            case R.id.connBtn:
                Log.d(TAG, "connBtn");
                // Pops the most recent back stack entry of this fragment manager.
                getFragmentManager().popBackStack();
                break;
            case R.id.settingBtn:
                Log.d(TAG, "settingBtn");
                // A replace with addToBackStack destroys this fragment's view but keeps the
                // fragment, so pressing back rebuilds the view through onCreateView and
                // onActivityCreated.
                Fragment fragment = new setting();
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.replace(R.id.frame_container, fragment, "settings");
                ft.addToBackStack(null);
                ft.commit();
                break;
            case R.id.volumn_sub:
                Log.d(TAG, "volumn_sub");
                effect();
                sendKey(KeyEvent.KEYCODE_VOLUME_DOWN, upCode);
                break;
            case R.id.volumn_add:
                Log.d(TAG, "volumn_add");
                effect();
                sendKey(KeyEvent.KEYCODE_VOLUME_UP, upCode);
                break;
            case R.id.menuBtn:
                Log.d(TAG, "menuBtn");
                effect();
                sendKey(KeyEvent.KEYCODE_MENU, upCode);
                break;
            case R.id.backBtn:
                Log.d(TAG, "backBtn");
                effect();
                sendKey(KeyEvent.KEYCODE_BACK, upCode);
                break;
            case R.id.homeBtn:
                Log.d(TAG, "homeBtn");
                effect();
                sendKey(KeyEvent.KEYCODE_HOME, upCode);
                break;
            case R.id.keymode:
                // The two mode buttons swap background and icon so the active mode is highlighted.
                // INVISIBLE keeps the hidden layout's space in place.
                keyModeBtn.setBackgroundResource(R.drawable.keymodecolor);
                keyModeBtn.setImageResource(R.drawable.key_t);
                mouseModeBtn.setBackgroundResource(R.drawable.mousemodecolor);
                mouseModeBtn.setImageResource(R.drawable.mouse_f);
                keylayout.setVisibility(View.VISIBLE);
                mouseLayout.setVisibility(View.INVISIBLE);
                break;
            case R.id.mousemode:
                keyModeBtn.setBackgroundResource(R.drawable.mousemodecolor);
                keyModeBtn.setImageResource(R.drawable.key_f);
                mouseModeBtn.setBackgroundResource(R.drawable.keymodecolor);
                mouseModeBtn.setImageResource(R.drawable.mouse_t);
                keylayout.setVisibility(View.INVISIBLE);
                mouseLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * The wire format is "m:<dx>:<dy>:", so a move of 15 and -4 is sent as "m:15:-4:". On
     * IOException the toast is shown and the shared stream is closed, so later sends from any
     * screen write to a closed stream.
     */
    public void sendMouseMove(int dx, int dy) {
        String msg = "m:" + dx + ":" + dy + ":";
        try {
            tmpOut.write(msg.getBytes());
            tmpOut.flush();//清除通道数据
        } catch (IOException e) {
            showConnectBreak();
            Log.e(TAG, "sendMouseMove IOException");
            if (tmpOut != null) {
                try {
                    tmpOut.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            e.printStackTrace();
        }
    }

    /**
     * Sends the fixed message "s:click:", chosen when a touch-pad release lands near its press
     * point.
     */
    public void sendMouseKey() {
        String msg = "s:click:";
        try {
            tmpOut.write(msg.getBytes());
            tmpOut.flush();//清除通道数据
        } catch (IOException e) {
            showConnectBreak();
            Log.e(TAG, "sendMouseKey IOException");
            if (tmpOut != null) {
                try {
                    tmpOut.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            e.printStackTrace();
        }
    }

    /**
     * "d:click:" and this method's counterpart "u:click:" mark the start and end of a hold on the
     * mouseleft image; onTouch sends them on press and release.
     */
    public void sendDragDownFlag() {
        String msg = "d:click:";
        try {
            tmpOut.write(msg.getBytes());
            tmpOut.flush();//清除通道数据
        } catch (IOException e) {
            showConnectBreak();
            Log.e(TAG, "sendDragDownFlag IOException");
            if (tmpOut != null) {
                try {
                    tmpOut.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            e.printStackTrace();
        }
    }

    public void sendDragUpFlag() {
        String msg = "u:click:";
        try {
            tmpOut.write(msg.getBytes());
            tmpOut.flush();//清除通道数据
        } catch (IOException e) {
            showConnectBreak();
            Log.e(TAG, "sendDragUpFlag IOException");
            if (tmpOut != null) {
                try {
                    tmpOut.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            e.printStackTrace();
        }
    }

    /**
     * Maps the Android key code to a number and builds "k:<code>:<upaction>:"; for example,
     * KEYCODE_VOLUME_UP with 0 gives "k:115:0:". Only the ten listed key codes assign msg.
     */
    public void sendKey(int KeyCode, int upaction) {
        String msg = null;

        try {
            // Android key codes are sent as Linux input key codes
            switch (KeyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    msg = "k:103:" + upaction + ":";
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    msg = "k:105:" + upaction + ":";
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    msg = "k:106:" + upaction + ":";
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    msg = "k:108:" + upaction + ":";
                    break;
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    msg = "k:28:" + upaction + ":";
                    break;
                case KeyEvent.KEYCODE_VOLUME_UP:
                    msg = "k:115:" + upaction + ":";
                    break;
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                    msg = "k:114:" + upaction + ":";
                    break;
                case KeyEvent.KEYCODE_BACK:
                    msg = "k:158:" + upaction + ":";
                    break;
                case KeyEvent.KEYCODE_MENU:
                    msg = "k:139:" + upaction + ":";
                    break;
                case KeyEvent.KEYCODE_HOME:
                    msg = "k:172:" + upaction + ":";
                    break;
            }
            tmpOut.write(msg.getBytes());
            tmpOut.flush();//清除通道数据
        } catch (IOException e) {
            if (tmpOut != null) {
                try {
                    tmpOut.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            showConnectBreak();
            Log.e(TAG, "temp sockets not created", e);
        } finally {

            Log.e(TAG, "temp sockets not created finally");
        }
    }

    /**
     * Centered toast, moved 10 px down, telling the user the connection is gone; every send method
     * shows it on IOException.
     */
    public void showConnectBreak() {
        Toast toast = Toast.makeText(getActivity(), R.string.notconnect, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 10);
        toast.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
        try {
            if (tmpOut != null)
                tmpOut.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "onStop");
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        switch (v.getId()) {
            case R.id.mouseleft:
                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    Log.d("MyGestureListener", "sendDragDownFlag");
                    effect();
                    sendDragDownFlag();
                    mouseDrag = 1;
                }
                if (ev.getAction() == MotionEvent.ACTION_UP) {
                    Log.d("MyGestureListener", "sendDragUpFlag");
                    sendDragUpFlag();
                    mouseDrag = 0;
                }
                break;
        }
        return true;
    }
}
