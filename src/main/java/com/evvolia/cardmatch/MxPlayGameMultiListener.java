package com.evvolia.cardmatch;

import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The game's message channel, and the player's record (SaveData), kept in the app's private
 * storage: read when the activity starts, written when it stops.
 */
public class MxPlayGameMultiListener {
    private static final String SAVE_FILE = "savedata.json";

    private final AppActivity activity;
    private final SaveData saveData = new SaveData();

    public MxPlayGameMultiListener(AppActivity activity) {
        this.activity = activity;
    }

    public void onStart() {
        File file = activity.getFileStreamPath(SAVE_FILE);
        if (!file.exists()) {
            return;
        }
        byte[] bytes = new byte[(int) file.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readFully(bytes);
            // toBytes() wrote it in the platform default charset
            saveData.setData(new String(bytes));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void onStop() {
        try (FileOutputStream out = activity.openFileOutput(SAVE_FILE, Context.MODE_PRIVATE)) {
            out.write(saveData.toBytes());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Answers a message {"cmd": ...} from the game with {"cmd": the same, "ret_code": "0"} on
     * success and "1" on failure. "nboplay" is answered later, through setPlayPass.
     */
    public String mxPlayGameMessage(String param) {
        String cmd = "";
        try {
            JSONObject message = new JSONObject(param);
            cmd = message.getString("cmd");
            if (cmd.equals("nboplay")) {
                activity.getItemList();
                return "";
            } else if (cmd.equals("savedata")) {
                saveData.setData(message.getJSONObject("data").toString());
                return answer(cmd, "0").toString();
            } else if (cmd.equals("loaddata")) {
                return answer(cmd, "0").put("data", new JSONObject(saveData.toJsonString())).toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            return answer(cmd, "1").toString();
        } catch (JSONException e) {
            return "";
        }
    }

    private static JSONObject answer(String cmd, String retCode) throws JSONException {
        return new JSONObject().put("cmd", cmd).put("ret_code", retCode);
    }
}
