package com.ixtadex.missu.bean.response;

import java.util.List;

/**
 * Ready-made questions for a chat, each with the answers to pick from.
 */
public class MsgQaResponse {
    private List<Qa> listQa;

    public List<Qa> getListQa() {
        return listQa;
    }

    public static class Qa {
        private String question;
        private List<String> answers;

        public String getQuestion() {
            return question;
        }

        public List<String> getAnswers() {
            return answers;
        }

        @Override
        public String toString() {
            return question;
        }
    }
}
