package com.soltalio.arcomponents.triesearch;

/**
 * Maps characters to dense indices 0..R-1 and back. Both lookups reject values outside the
 * alphabet with IllegalArgumentException.
 */
public class Alphabet {
    /// <summary>
    /// Gets the radix, or number of characters, in the alphabet.
    /// </summary>
    public int get_R() {
        return _R;
    }

    private int _R;
    private char[] _characters;
    private int[] _inverse;

    /// <summary>
    /// Creates a new alphabet containing space and all lowercase letters.
    /// </summary>
    public static Alphabet LowerCaseAndSpace() {
        // R = 27 here: ' ' maps to 0, 'a' to 1 and 'z' to 26.
        return new Alphabet(" abcdefghijklmnopqrstuvwxyz");
    }

    /// <summary>
    /// Creates a new alphabet containing all cases (A-Za-z) and numbers (0-9).
    /// </summary>
    public static Alphabet AllCasesAndNumbers() {
        return new Alphabet("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789");
    }

    /// <summary>
    /// Creates a new alphabet containing the decimal (base-10) digits.
    /// </summary>
    public static Alphabet Decimals() {
        return new Alphabet("0123456789");
    }

    /// <summary>
    /// Creates a new alphabet containing the hexadecimal (base-16) digits.
    /// </summary>
    public static Alphabet Hexadecimals() {
        return new Alphabet("0123456789ABCDEF");
    }

    /// <summary>
    /// Creates a new alphabet from a string of characters.
    /// </summary>
    public Alphabet(String symbols) {

        _R = symbols.length();
        _characters = symbols.toCharArray();
        // Indexed directly by char value, with a slot for every char up to Character.MAX_VALUE.
        _inverse = new int[Character.MAX_VALUE + 1];

        // -1 marks a character as absent, since no valid index is negative.
        for (int c = 0; c < _inverse.length; c++)
            _inverse[c] = -1;

        // If a symbol repeats, the later position wins in the inverse map, while toChar still
        // returns by position.
        for (int i = 0; i < _R; i++)
            _inverse[_characters[i]] = i;
    }

    /// <summary>
    /// Gets the character at the given index.
    ///
    /// Throws IllegalArgumentException if the index is not valid for the alphabet.
    /// </summary>
    public char toChar(int index) {
        if (index < 0 || index >= _R)
            throw new IllegalArgumentException("Index out of bounds of the alphabet.");

        return _characters[index];
    }

    /// <summary>
    /// Gets the index of the given character.
    ///
    /// Throws IllegalArgumentException if the character is not in the alphabet.
    /// </summary>
    public int toIndex(char c) {
        // The length check comes first so a large char never indexes past the table.
        if (c >= _inverse.length || _inverse[c] == -1)
            throw new IllegalArgumentException("Character not in the alphabet.");

        return _inverse[c];
    }
}
