/*
 * A calculator screen that also serves as an unlock keypad: the digit and operator buttons build
 * an expression that is shown in the result view and evaluated on "=", and the sign button first
 * checks whether the typed digits open a space. The expression buffer and the showingResult flag
 * are the shared state. After a result is shown, the next digit starts a new expression, while the
 * next operator carries on from the result. A matching code either sets the stored password and
 * pseudocode values to empty strings and opens HomeNewAct, or opens CassetteAct with the matched
 * space type. Any other input toggles the sign of the last number.
 */
package com.lormevio.jigsawshow.ui;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormevio.commont.base.BaseActivity;
import com.lormevio.commont.base.BaseApplication;
import com.lormevio.commont.utils.PrivacySpaceUtils;
import com.lormevio.commont.utils.StatusBarUtil;
import com.lormevio.commont.utils.StringUtils;
import com.lormevio.jigsawshow.AppApplication;
import com.lormevio.jigsawshow.R;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CalculateUnlockAct extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.tv_result)
    TextView tvResult;

    /**
     * The raw text being typed, using × and ÷ as operator characters. appendInput and
     * appendOperator refuse to grow it past 32 characters.
     */
    private final StringBuilder expression = new StringBuilder();
    /**
     * True while the display holds a computed result or "Error". appendInput empties the buffer
     * when it sees this flag, while appendOperator keeps the buffer and continues from it.
     */
    private boolean showingResult = false;

    private void refreshDisplay() {
        if (expression.length() == 0) {
            setResultText("0");
        } else {
            setResultText(expression.toString());
        }
    }

    /**
     * clearAll also resets the flag, so the flag is set afterwards to make the next digit start a
     * fresh expression.
     */
    private void showError() {
        clearAll();
        setResultText("Error");
        showingResult = true;
    }

    private void setResultText(String text) {
        tvResult.setText(text);
    }

    /**
     * Flips the sign of the last number. For "12×-3", getCurrentNumber gives "3" and start is 4.
     * The '-' at index 3 follows '×', so it is taken as the sign and the number becomes "-3" with
     * start 3. Deleting from 3 leaves "12×", and appending "3" gives "12×3". For "5-3" the '-'
     * follows '5', so it is a subtraction and the result is "5--3", which evaluate reads as
     * 5-(-3).
     */
    private void toggleSign() {
        try {
            if (expression.length() == 0) {
                return;
            }

            String numberText = getCurrentNumber();
            if (TextUtils.isEmpty(numberText)) {
                return;
            }

            int start = expression.length() - numberText.length();
            // 位于开头或运算符之后的负号属于当前数字。
            if (start > 0 && expression.charAt(start - 1) == '-' && (start == 1 || isOperator(expression.charAt(start - 2)))) {
                numberText = "-" + numberText;
                start--;
            }
            expression.delete(start, expression.length());

            // 添加/移除负号。
            if (numberText.startsWith("-")) {
                expression.append(numberText.substring(1));
            } else {
                expression.append("-").append(numberText);
            }
            showingResult = false;
            refreshDisplay();
        } catch (Exception e) {
            clearAll();
        }
    }

    /**
     * Falls back to the displayed text when the buffer is empty. A buffer holding only "0" or
     * "Error" does nothing.
     */
    private void checkUnlockCode() {
        String current = expression.length() > 0 ? expression.toString() : tvResult.getText().toString();
        if (TextUtils.isEmpty(current) || "0".equals(current) || "Error".equals(current)) {
            return;
        }

        // Any operator counts, except a '-' at index 0. In that case the key acts purely as +/-
        // and no code is checked.
        if (hasOperator(current)) {
            toggleSign();
            return;
        }

        // Only the digits are compared, so "-12.5" is checked as "125".
        String pwd = current.replaceAll("[^0-9]", "");
        // The KEY_UNIVERSAL_PASSWORD flag defaults to true when unset. While it is on, either of
        // two fixed codes clears the stored values, opens HomeNewAct and finishes this screen.
        if (BaseApplication.get(StringUtils.KEY_UNIVERSAL_PASSWORD, true) && ("9394".equals(pwd) || "6468".equals(pwd))) {
            BaseApplication.set(StringUtils.password, "");
            BaseApplication.set(StringUtils.Pseudocode, "");
            clearAll();
            startIntent(HomeNewAct.class);
            finish();
            return;
        }

        // A negative return means no match. Any value of 0 or more is passed on as the space type.
        int type = PrivacySpaceUtils.matchUnlockPassword(pwd);
        if (type >= 0) {
            enterSpace(type);
            return;
        }

        // With no match, the key still behaves like an ordinary +/- key.
        toggleSign();
    }

    /**
     * Type 0 enters the pseudo space and any other value enters the real space. The same type also
     * goes to CassetteAct as the "type" extra, and CassetteAct applies it again.
     */
    private void enterSpace(int type) {
        if (type == 0) {
            PrivacySpaceUtils.enterPseudo();
        } else {
            PrivacySpaceUtils.enterReal();
        }
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        startIntent(CassetteAct.class, bundle);
        finish();
    }

    @Override
    protected void initView() {
        BaseApplication.saveDisplaySize(this);
        setContentView(R.layout.activity_calculate_unlock);
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_ac) {
            clearAll();
        } else if (id == R.id.tv_sign) {
            // The sign key goes through checkUnlockCode rather than straight to toggleSign, so it
            // doubles as the unlock key.
            checkUnlockCode();
        } else if (id == R.id.tv_percent) {
            appendOperator("%");
        } else if (id == R.id.tv_add) {
            appendOperator("+");
        } else if (id == R.id.tv_sub) {
            appendOperator("-");
        } else if (id == R.id.tv_mul) {
            appendOperator("×");
        } else if (id == R.id.tv_div) {
            appendOperator("÷");
        } else if (id == R.id.tv_eq) {
            calculateResult();
        } else if (id == R.id.tv_0) {
            appendInput("0");
        } else if (id == R.id.tv_1) {
            appendInput("1");
        } else if (id == R.id.tv_2) {
            appendInput("2");
        } else if (id == R.id.tv_3) {
            appendInput("3");
        } else if (id == R.id.tv_4) {
            appendInput("4");
        } else if (id == R.id.tv_5) {
            appendInput("5");
        } else if (id == R.id.tv_6) {
            appendInput("6");
        } else if (id == R.id.tv_7) {
            appendInput("7");
        } else if (id == R.id.tv_8) {
            appendInput("8");
        } else if (id == R.id.tv_9) {
            appendInput("9");
        } else if (id == R.id.tv_dot) {
            appendInput(".");
        }
    }

    @Override
    protected void setListener() {
        // Every key in the grid gets this activity as its listener. A new key needs its id here
        // and a branch in onClick.
        int[] ids = {
                R.id.tv_ac, R.id.tv_sign, R.id.tv_percent, R.id.tv_div,
                R.id.tv_7, R.id.tv_8, R.id.tv_9, R.id.tv_mul,
                R.id.tv_4, R.id.tv_5, R.id.tv_6, R.id.tv_sub,
                R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_add,
                R.id.tv_0, R.id.tv_dot, R.id.tv_eq
        };
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void setView() {
        setActivityName(CalculateUnlockAct.class.getSimpleName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setTranslucentForImageView(this, 0, null);
            StatusBarUtil.StatusBarLightMode(this, true);
        }
        // Creates the three storage folders under the app's files directory when they do not exist
        // yet.
        ensureDirectory(getFilesDir() + File.separator + StringUtils.ALBUMS);
        ensureDirectory(getFilesDir() + File.separator + StringUtils.ALBUMS_PSEUDO);
        ensureDirectory(getFilesDir() + File.separator + StringUtils.THUMBNAIL_ADDRESS);
        AppApplication.hidingPrivacy = false;
        setResultText("0");
    }

    @Override
    protected boolean needOpenCvOnResume() {
        return false;
    }

    private void appendInput(String symbol) {
        if (showingResult) {
            expression.setLength(0);
            showingResult = false;
        }
        String current = getCurrentNumber();
        // A second dot in the same number is ignored. A dot on an empty number gets a leading "0",
        // so "3+" followed by "." becomes "3+0.".
        if (".".equals(symbol)) {
            if (current.contains(".")) {
                return;
            }
            if (current.isEmpty()) {
                expression.append("0");
            }
        } else if ("0".equals(symbol) && "0".equals(current)) {
            return;
        } else if (!"0".equals(symbol) && "0".equals(current)) {
            expression.deleteCharAt(expression.length() - 1);
        }

        if (expression.length() >= 32) {
            return;
        }
        expression.append(symbol);
        refreshDisplay();
    }

    private void appendOperator(String symbol) {
        // Continues from the shown result. If the buffer is empty, the displayed text is copied in
        // unless it is "Error".
        if (showingResult) {
            showingResult = false;
            if (expression.length() == 0) {
                String value = tvResult.getText().toString();
                if (!TextUtils.isEmpty(value) && !"Error".equals(value)) {
                    expression.append(value);
                }
            }
        }

        // On an empty buffer only "-" is accepted, and it starts a negative number. Other
        // operators are dropped.
        if (expression.length() == 0) {
            if ("-".equals(symbol)) {
                expression.append("-");
                refreshDisplay();
            }
            return;
        }

        // An operator after an operator replaces it, so "3+" followed by "×" gives "3×". After a
        // '%' the operator is appended instead, so "50%" followed by "+" gives "50%+". A '%' is
        // never added after an operator or another '%'.
        char last = expression.charAt(expression.length() - 1);
        if (isOperator(last) || last == '%') {
            if ("%".equals(symbol)) {
                return;
            }
            if (last == '%') {
                expression.append(symbol);
            } else {
                expression.setCharAt(expression.length() - 1, symbol.charAt(0));
            }
            refreshDisplay();
            return;
        }

        if (expression.length() >= 32) {
            return;
        }
        expression.append(symbol);
        refreshDisplay();
    }

    private void clearAll() {
        expression.setLength(0);
        showingResult = false;
        setResultText("0");
    }

    private void calculateResult() {
        String value = expression.toString();
        if (TextUtils.isEmpty(value) || "0".equals(value)) {
            return;
        }
        // 移除末尾悬挂的运算符。
        while (value.length() > 0 && isOperator(value.charAt(value.length() - 1))) {
            value = value.substring(0, value.length() - 1);
        }
        if (TextUtils.isEmpty(value)) {
            clearAll();
            return;
        }

        // A null result means the input was malformed or divided by zero, and the display shows
        // "Error".
        Double result = evaluate(value);
        if (result == null) {
            showError();
            return;
        }

        // The formatted result becomes the new buffer, so a following operator chains from it. For
        // example, "7÷2" becomes "3.5".
        String formatted = formatNumber(result);
        expression.setLength(0);
        expression.append(formatted);
        setResultText(formatted);
        showingResult = true;
    }

    /**
     * Splits the text into numbers and operators, folds × and ÷ from left to right, then + and −
     * from left to right. Malformed input or any exception returns null. For "2+3×4" the lists are
     * [2,3,4] and [+,×]. The first pass gives [2,12] and [+], and the second gives 14.
     */
    private Double evaluate(String source) {
        try {
            List<Double> numbers = new ArrayList<>();
            List<Character> operators = new ArrayList<>();
            StringBuilder current = new StringBuilder();

            for (int i = 0; i < source.length(); i++) {
                char ch = source.charAt(i);
                // The '%' divides the number in progress by 100 and puts back its formatted text.
                // It must be followed by an operator or the end. "50%+1" becomes "0.5+1", which is
                // 1.5.
                if (ch == '%') {
                    if (current.length() == 0) {
                        return null;
                    }
                    double percent = Double.parseDouble(current.toString()) / 100d;
                    current.setLength(0);
                    current.append(formatNumber(percent));
                    if (i + 1 < source.length() && !isOperator(source.charAt(i + 1))) {
                        return null;
                    }
                    continue;
                }

                boolean operator = ch == '+' || ch == '-' || ch == '×' || ch == '÷';
                if (operator && current.length() > 0) {
                    numbers.add(Double.parseDouble(current.toString()));
                    current.setLength(0);
                    operators.add(ch);
                    continue;
                }

                // A '-' with no number in progress, coming at the start or right after an
                // operator, begins a negative number, as in "3×-2".
                if (ch == '-' && current.length() == 0 && (numbers.isEmpty() || operators.size() == numbers.size())) {
                    current.append(ch);
                    continue;
                }

                // Any other operator with no number before it, such as a leading "×", is rejected.
                if (ch == '+' || ch == '×' || ch == '÷') {
                    return null;
                }
                current.append(ch);
            }

            if (current.length() > 0) {
                numbers.add(Double.parseDouble(current.toString()));
            }
            // A well-formed expression has exactly one number more than it has operators.
            if (numbers.isEmpty() || numbers.size() != operators.size() + 1) {
                if (numbers.size() == 1 && operators.isEmpty()) {
                    return numbers.get(0);
                }
                return null;
            }

            // The index only advances past + and −, because merging a × or ÷ pair shifts the next
            // pair into the same slot.
            for (int i = 0; i < operators.size(); ) {
                char op = operators.get(i);
                if (op == '×' || op == '÷') {
                    double left = numbers.get(i);
                    double right = numbers.get(i + 1);
                    Double value = applyOperator(left, right, op);
                    if (value == null) {
                        return null;
                    }
                    numbers.set(i, value);
                    numbers.remove(i + 1);
                    operators.remove(i);
                } else {
                    i++;
                }
            }

            double result = numbers.get(0);
            for (int i = 0; i < operators.size(); i++) {
                Double value = applyOperator(result, numbers.get(i + 1), operators.get(i));
                if (value == null) {
                    return null;
                }
                result = value;
            }
            return result;
        } catch (Exception e) {
            return null;
        }
    }

    private Double applyOperator(double left, double right, char op) {
        switch (op) {
            case '+':
                return left + right;
            case '-':
                return left - right;
            case '×':
                return left * right;
            case '÷':
                // A divisor within 1e-15 of zero counts as zero and returns null, which the caller
                // shows as "Error".
                if (Math.abs(right) < 1e-15) {
                    return null;
                }
                return left / right;
            default:
                return null;
        }
    }

    /**
     * Rounds half-up to 10 decimal places and drops trailing zeros, so 2÷3 gives "0.6666666667".
     * NaN or infinity gives "Error". Plain text longer than 16 characters switches to %g, so 1e20
     * gives "1.00000e+20".
     */
    private String formatNumber(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return "Error";
        }
        try {
            BigDecimal decimal = BigDecimal.valueOf(value)
                    .setScale(10, RoundingMode.HALF_UP)
                    .stripTrailingZeros();
            String text = decimal.toPlainString();
            if (text.length() > 16) {
                return String.format(Locale.US, "%g", value);
            }
            return text;
        } catch (Exception e) {
            return String.valueOf(value);
        }
    }

    /**
     * The '-' search starts at index 1, so the leading minus of a negative number does not count
     * as an operator.
     */
    private boolean hasOperator(String text) {
        return text.indexOf('+') >= 0
                || text.indexOf('×') >= 0
                || text.indexOf('÷') >= 0
                || text.indexOf('%') >= 0
                || text.indexOf('-', 1) >= 0;
    }

    private boolean isOperator(char value) {
        return value == '+' || value == '-' || value == '×' || value == '÷';
    }

    /**
     * Scans back to the last operator or '%' and returns the text after it. The result is empty
     * when the buffer ends with one of them. A sign '-' also stops the scan, so "3×-2" gives "2",
     * which is why toggleSign reattaches the sign.
     */
    private String getCurrentNumber() {
        if (expression.length() == 0) {
            return "";
        }
        int index = expression.length() - 1;
        for (; index >= 0; index--) {
            char value = expression.charAt(index);
            if (isOperator(value) || value == '%') {
                break;
            }
        }
        return expression.substring(index + 1);
    }

    /**
     * mkdirs also creates any missing parent folders.
     */
    private void ensureDirectory(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
    }
}
