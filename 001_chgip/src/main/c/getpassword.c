/*
 * Native part of oracle.chgip.InteractiveInterfaceManager.getPassword: prints the prompt, reads
 * one line from standard input with echo off while that is a terminal, restores the terminal and
 * returns the line without its end; null at end of input.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>
#include <termios.h>
#include <unistd.h>

JNIEXPORT jstring JNICALL
Java_oracle_chgip_InteractiveInterfaceManager_getPassword(JNIEnv *env, jobject self, jstring prompt)
{
    char line[1024];
    size_t len = 0;
    ssize_t n = 0;
    char c;
    struct termios saved, noecho;
    int tty = isatty(STDIN_FILENO) && tcgetattr(STDIN_FILENO, &saved) == 0;
    const char *text = (*env)->GetStringUTFChars(env, prompt, NULL);

    fputs(text, stdout);
    fflush(stdout);
    (*env)->ReleaseStringUTFChars(env, prompt, text);

    if (tty) {
        noecho = saved;
        noecho.c_lflag &= ~ECHO;
        tcsetattr(STDIN_FILENO, TCSAFLUSH, &noecho);
    }
    /* One byte at a time, so nothing after the line is taken from the other readers of stdin. */
    while ((n = read(STDIN_FILENO, &c, 1)) == 1 && c != '\n') {
        if (len < sizeof(line) - 1)
            line[len++] = c;
    }
    line[len] = '\0';
    if (tty) {
        tcsetattr(STDIN_FILENO, TCSAFLUSH, &saved);
        fputs("\n", stdout);
        fflush(stdout);
    }
    if (n != 1 && len == 0)
        return NULL;
    if (len > 0 && line[len - 1] == '\r')
        line[len - 1] = '\0';
    return (*env)->NewStringUTF(env, line);
}
