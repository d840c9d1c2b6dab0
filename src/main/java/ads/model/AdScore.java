/*
 * Plain holder for an ad's type, name and score, each exposed through a getter and setter, with no
 * validation or derived values.
 */
package ads.model;

/**
 * 用于对广告打分的模型
 */
public class AdScore
{
    private String type;
    private String name;
    private double score;

    public String getType()
    {
        return type;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }
}
