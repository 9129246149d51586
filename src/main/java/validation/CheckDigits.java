package validation;

/**
 * Check digits of a CPF (modulus 11). WEIGHTS serves both digits: a base of n digits is weighed
 * by the last n weights, so the first digit (9 base digits) uses 10..2 and the second (10) 11..2.
 */
public final class CheckDigits {
    public static final int[] WEIGHTS = {11, 10, 9, 8, 7, 6, 5, 4, 3, 2};

    private CheckDigits() {
    }

    public static int calculateDigit(String base, int[] weights) {
        int sum = 0;
        int offset = weights.length - base.length();
        for (int i = 0; i < base.length(); i++) {
            sum += Character.getNumericValue(base.charAt(i)) * weights[offset + i];
        }
        int rest = sum % 11;
        return rest < 2 ? 0 : 11 - rest;
    }
}
